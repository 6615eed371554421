/*
 * Retrofit interface for the token and user-account endpoints that the repositories call. Each
 * method takes its headers per call, so the token and key chosen by the caller travel with every
 * request. Bodies are maps that Gson writes as JSON objects, and replies come back as raw Response
 * for the caller or safeApiCall to check.
 */
package network

import app.ifo.android.network.models.login.ForgotPasswordData
import app.ifo.android.network.models.login.LoginData
import app.ifo.android.network.models.login.LogoutData
import app.ifo.android.network.models.login.VerifyUserData
import app.ifo.android.network.models.userProfile.ProfileData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT

interface AppApiService {
    /**
     * Issues the token type and access token that App stores at start.
     */
    @POST("tokens")
    suspend fun getTokens(@HeaderMap headers: Map<String, String>): Response<LoginData>

    @POST("user/login")
    suspend fun userLogin(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, Any>): Response<LoginData>

    @POST("user/register")
    suspend fun registerUser(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): Response<LoginData>

    @POST("user/verify")
    suspend fun verifyUser(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): Response<VerifyUserData>

    @POST("user/forgot-password")
    suspend fun forgotPassword(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): Response<ForgotPasswordData>

    @GET("user/profile")
    suspend fun getUserProfile(@HeaderMap headers: Map<String, String>): Response<ProfileData>

    /**
     * PUT with the changed fields, which replies with the updated profile.
     */
    @PUT("user/profile")
    suspend fun updateUserDetails(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): Response<ProfileData>

    @PUT("user/password")
    suspend fun changePassword(@HeaderMap headers: Map<String, String>, @Body params: HashMap<String, String>): Response<ProfileData>

    @POST("user/logout")
    suspend fun logoutUser(@HeaderMap headers: Map<String, String>): Response<LogoutData>

    /**
     * Has no body parameter, so ProfileRepository.deleteAccount sends the refresh token as a
     * header.
     */
    @DELETE("user/profile")
    suspend fun deleteAccount(@HeaderMap headers: Map<String, String>): Response<LogoutData>
}
