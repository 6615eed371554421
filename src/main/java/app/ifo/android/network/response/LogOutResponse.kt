/*
 * Reply of the admin logout call, holding the server's message.
 */
package app.ifo.android.network.response

data class LogOutResponse(val message: String?)
