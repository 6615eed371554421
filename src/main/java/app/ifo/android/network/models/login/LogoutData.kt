/*
 * Reply of the user logout and account deletion calls, holding only a message.
 */
package app.ifo.android.network.models.login

data class LogoutData(val message: String?)
