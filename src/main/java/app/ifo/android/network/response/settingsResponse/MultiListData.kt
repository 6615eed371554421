package app.ifo.android.network.response.settingsResponse

/**
 * A class without fields, constructor parameters or methods.
 */
class MultiListData
