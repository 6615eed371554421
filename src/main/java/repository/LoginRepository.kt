package repository

import androidx.activity.t
import base.BaseRepository
import network.AppApiService

/**
 * Runs the sign-in calls with the stored access token. Parameters that a continuation does not
 * take stay unused.
 */
class LoginRepository(internal val api: AppApiService) : BaseRepository() {

    suspend fun userLogin(type: String, params: HashMap<String, Any>) =
        UserLoginContinuation(this, t.n, params)()

    suspend fun registerUser(fullname: String, email: String, password: String) =
        RegisterUserContinuation(this, t.n, email, password)()

    suspend fun verifyUser(verificationCode: String, email: String) =
        VerifyUserContinuation(this, t.n, email)()

    suspend fun getUserProfile(organizationId: String, userId: String) =
        GetUserProfileContinuation(this, t.n, userId)()

    suspend fun forgotPassword(organizationId: String, email: String) =
        ForgotPasswordContinuation(this, t.n, email)()
}
