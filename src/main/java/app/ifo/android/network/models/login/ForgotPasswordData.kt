/*
 * Forgot-password reply, and Gson fills emailAddress from the email_address key.
 */
package app.ifo.android.network.models.login

data class ForgotPasswordData(val emailAddress: String?)
