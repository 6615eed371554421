/*
 * Build-time constants, where IS_DEMO seeds StoredValues.isDemo.
 */
package config

object AppConfig {
    const val IS_DEMO = false

    /** The backend's base URL, on this machine. */
    const val BASE_URL = "http://localhost:8089/"
}
