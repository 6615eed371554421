/*
 * Turns a suspend Retrofit call into ApiResult, so callers branch on Success or Error instead of
 * catching.
 */
package c6

import h6.ApiResult
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs the call: Success for a successful response with a body, Error with the HTTP code and the
 * error body otherwise, and Error with code -1 when the call throws.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ApiResult<T> = try {
    val response = call()
    val body = response.body()
    // A 204 reply has no body, so it becomes Error with code 204.
    if (response.isSuccessful && body != null) ApiResult.Success(body)
    else ApiResult.Error(response.code(), response.errorBody()?.string() ?: response.message())
} catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation still stops the caller instead of becoming
    // Error(-1).
    throw e
} catch (e: Exception) {
    ApiResult.Error(-1, e.message)
}
