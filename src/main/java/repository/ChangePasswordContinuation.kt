/*
 * Calls the API's change-password endpoint with headers built from the token and user id, plus
 * caller-supplied parameters.
 */
package repository

class ChangePasswordContinuation(
    private val repository: ProfileRepository,
    private val authToken: String,
    private val userId: String,
    private val passwordParams: HashMap<String, String>
) {
    suspend operator fun invoke() = repository.api.run {
        changePassword(repository.headers(authToken, userId), passwordParams)
    }
}
