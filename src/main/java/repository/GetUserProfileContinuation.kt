/*
 * Fetches the user profile with headers built from the token and user id.
 */
package repository

class GetUserProfileContinuation(
    private val repository: LoginRepository,
    private val authToken: String,
    private val userId: String
) {
    suspend operator fun invoke() = repository.api.run {
        getUserProfile(repository.headers(authToken, userId))
    }
}
