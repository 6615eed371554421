/*
 * Sends a verify-user request whose body holds only the email, with headers from an empty string
 * and the token.
 */
package repository

class VerifyUserContinuation(private val repository: LoginRepository, private val authToken: String, private val email: String) {
    suspend operator fun invoke() = repository.api.run {
        verifyUser(repository.headers("", authToken), HashMap<String, String>().apply {
            this["email_address"] = email
        })
    }
}
