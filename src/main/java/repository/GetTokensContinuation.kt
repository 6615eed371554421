/*
 * Requests tokens with a fresh default header map plus the stored client secret, added for this
 * call only.
 */
package repository

import config.StoredValues

class GetTokensContinuation(private val repository: SplashRepository) {

    suspend operator fun invoke() = repository.api.run {
        val defaultHeaders = repository.defaultHeaders()
        defaultHeaders["AmsClientSecret"] = StoredValues.clientSecret
        getTokens(
            defaultHeaders
        )
    }
}
