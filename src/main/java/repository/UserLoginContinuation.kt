/*
 * Logs in with caller-supplied parameters, using headers built from an empty string and the token.
 */
package repository

class UserLoginContinuation(
    private val repository: LoginRepository,
    private val authToken: String,
    private val loginParams: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.run {
        userLogin(repository.headers("", authToken), loginParams)
    }
}
