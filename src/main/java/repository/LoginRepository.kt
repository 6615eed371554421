/*
 * Each method builds a continuation from this repository and StoredValues.accessToken, read at
 * call time, then invokes it and returns whatever the continuation yields.
 */
package repository

import base.BaseRepository
import config.StoredValues
import network.AppApiService

/**
 * Runs the sign-in calls with the stored access token. Parameters that a continuation does not
 * take stay unused.
 */
class LoginRepository(internal val api: AppApiService) : BaseRepository() {

    /**
     * Because the token is read per call, a login started before App's token request finishes
     * sends the earlier, possibly empty, token.
     */
    suspend fun userLogin(type: String, params: HashMap<String, Any>) =
        UserLoginContinuation(this, StoredValues.accessToken, params)()

    suspend fun registerUser(fullname: String, email: String, password: String) =
        RegisterUserContinuation(this, StoredValues.accessToken, email, password)()

    suspend fun verifyUser(verificationCode: String, email: String) =
        VerifyUserContinuation(this, StoredValues.accessToken, email)()

    suspend fun getUserProfile(organizationId: String, userId: String) =
        GetUserProfileContinuation(this, StoredValues.accessToken, userId)()

    suspend fun forgotPassword(organizationId: String, email: String) =
        ForgotPasswordContinuation(this, StoredValues.accessToken, email)()
}
