package repository

import androidx.activity.t

class GetTokensContinuation(private val repository: SplashRepository) {

    suspend operator fun invoke() = repository.api.run {
        val defaultHeaders = repository.defaultHeaders()
        // defaultHeaders() builds a new map on each call, so this secret is added only to the
        // token request.
        defaultHeaders["AmsClientSecret"] = t.j
        getTokens(
            defaultHeaders
        )
    }
}
