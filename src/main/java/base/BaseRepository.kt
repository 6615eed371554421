/*
 * Base class giving repositories one way to build the common request headers, where the token
 * decides whether Authorization is sent at all.
 */
package base

import config.StoredValues

open class BaseRepository {

    /**
     * Headers shaped like the admin's: Authorization carries the stored token type and authToken
     * when authToken is not empty, and key carries the second value.
     */
    internal fun headers(authToken: String, key: String): HashMap<String, String> {
        val headers = hashMapOf("Content-Type" to "application/json", "X-App-Device-Type" to "android", "key" to key)
        if (authToken.isNotEmpty()) {
            // With tokenType Bearer and authToken abc, the value is "Bearer abc".
            headers["Authorization"] = "${StoredValues.tokenType} $authToken"
        }
        return headers
    }
}
