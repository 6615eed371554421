/*
 * Registers a user by email and password, with headers from an empty string and the token.
 */
package repository

class RegisterUserContinuation(
    private val repository: LoginRepository,
    private val authToken: String,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() = repository.api.run {
        registerUser(repository.headers("", authToken), HashMap<String, String>().apply {
            this["email_address"] = email
            this["password"] = password
            // Every other field is sent as an empty string, except register_type, which is "0".
            this["first_name"] = ""
            this["last_name"] = ""
            this["register_type"] = "0"
            this["social_access_token"] = ""
            this["social_id"] = ""
            this["phone"] = ""
        })
    }
}
