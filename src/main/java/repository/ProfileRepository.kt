/*
 * Profile calls for the user fixed at construction. The update and password calls write their
 * named values into the caller's map, then pass it with the stored token and userId to a
 * continuation. Logout hands on only the refresh token, and deleteAccount calls the API directly.
 */
package repository

import base.BaseRepository
import config.StoredValues
import network.AppApiService

/** Runs the profile calls of one user with the stored access token. */
class ProfileRepository(internal val api: AppApiService, private val userId: String) : BaseRepository() {

    suspend fun updateUserDetails(firstName: String, lastName: String, params: HashMap<String, String>) =
        UpdateUserDetailsContinuation(this, StoredValues.accessToken, userId, params.apply {
            this["first_name"] = firstName
            this["last_name"] = lastName
        })()

    suspend fun changePassword(currentPassword: String, newPassword: String, params: HashMap<String, String>) =
        ChangePasswordContinuation(this, StoredValues.accessToken, userId, params.apply {
            this["current_password"] = currentPassword
            this["new_password"] = newPassword
        })()

    suspend fun logoutUser(refreshToken: String) = LogoutUserContinuation(this, refreshToken)()

    /** Deletes the user's account and ends the session of refreshToken with it. */
    suspend fun deleteAccount(refreshToken: String) =
        api.deleteAccount(headers(StoredValues.accessToken, userId) + ("refresh_token" to refreshToken))
}
