/*
 * Sends caller-supplied user details to the update endpoint, with headers built from the token and
 * user id.
 */
package repository

class UpdateUserDetailsContinuation(
    private val repository: ProfileRepository,
    private val authToken: String,
    private val userId: String,
    private val userDetails: HashMap<String, String>
) {
    suspend operator fun invoke() = repository.api.run {
        updateUserDetails(repository.headers(authToken, userId), userDetails)
    }
}
