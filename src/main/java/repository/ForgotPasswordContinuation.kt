/*
 * Posts a forgot-password body holding only the email, with headers from an empty string and the
 * token.
 */
package repository

class ForgotPasswordContinuation(private val repository: LoginRepository, private val authToken: String, private val email: String) {
    suspend operator fun invoke() = repository.api.run {
        forgotPassword(repository.headers("", authToken), HashMap<String, String>().apply {
            this["email_address"] = email
        })
    }
}
