/*
 * App fills deviceId in onCreate and the two token fields from its token request.
 */
package config

/** The app's stored values. */
object StoredValues {
    var isDemo = AppConfig.IS_DEMO
    var deviceId = ""
    var clientId = "YOUR_CLIENT_ID"
    var clientSecret = "YOUR_CLIENT_SECRET"
    var accessToken = ""
    var tokenType = ""
}
