/*
 * Verify reply, and Gson reads emailAddress from email_address.
 */
package app.ifo.android.network.models.login

data class VerifyUserData(val emailAddress: String?)
