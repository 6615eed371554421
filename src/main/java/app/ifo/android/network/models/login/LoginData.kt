/*
 * Reply of the token, login and register calls, where absent keys give null.
 */
package app.ifo.android.network.models.login

data class LoginData(
    val userId: String?,
    val emailAddress: String?,
    val firstName: String?,
    val lastName: String?,
    val tokenType: String?,
    val accessToken: String?,
    val refreshToken: String?
)
