/*
 * Retrofit interface for the admin endpoints, where every call takes its headers from the caller.
 */
package h6

import app.ifo.android.network.models.userProfile.ProfileData
import app.ifo.android.network.response.LogOutResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @POST("admin/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>

    /**
     * Sends page as ?page=N and returns that page as a plain list, and AdminPagingSource stops at
     * an empty one.
     */
    @GET("admin/users")
    suspend fun getUsers(@HeaderMap headers: Map<String, String>, @Query("page") page: Int): Response<List<ProfileData>>
}
