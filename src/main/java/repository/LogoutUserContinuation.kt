/*
 * Logs the user out with headers from an empty string and the token.
 */
package repository

class LogoutUserContinuation(private val repository: ProfileRepository, private val authToken: String) {
    suspend operator fun invoke() = repository.api.run {
        logoutUser(repository.headers("", authToken))
    }
}
