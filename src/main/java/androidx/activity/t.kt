package androidx.activity

import config.AppConfig

/**
 * The app's stored values: g the demo flag, h the device id, i and j the client id and secret,
 * n the stored access token and o its token type.
 */
object t {
    var g = AppConfig.IS_DEMO
    var h = ""
    var i = "YOUR_CLIENT_ID"
    var j = "YOUR_CLIENT_SECRET"
    var n = ""
    var o = ""
}
