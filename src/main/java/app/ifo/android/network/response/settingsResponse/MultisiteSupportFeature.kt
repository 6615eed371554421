/*
 * Data holder pairing a nullable MultiListData payload with an Int status, so callers must handle
 * a missing payload.
 */
package app.ifo.android.network.response.settingsResponse

data class MultisiteSupportFeature(
    val data: MultiListData?,
    val status: Int
)
