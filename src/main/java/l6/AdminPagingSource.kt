/*
 * Paging source behind the admin user list, where each load sends the stored token type with the
 * given token as Authorization and the admin's userId as key, then maps the reply to a page.
 */
package l6

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ifo.android.network.models.userProfile.ProfileData
import config.StoredValues
import h6.ApiService
import o6.AdminSession
import retrofit2.HttpException

/** Loads the users page after page, from page 1, until a page comes back empty. */
class AdminPagingSource(
    private val api: ApiService,
    private val token: String,
    private val adminSession: AdminSession
) : PagingSource<Int, ProfileData>() {

    /**
     * With no refresh key, a refresh always starts over from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ProfileData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProfileData> {
        val page = params.key ?: 1
        return try {
            // Unlike BaseRepository.headers, this sends neither Content-Type nor the device type
            // header.
            val headers = mapOf("Authorization" to "${StoredValues.tokenType} $token", "key" to adminSession.userId)
            val response = api.getUsers(headers, page)
            val users = response.body()
            if (!response.isSuccessful || users == null) return LoadResult.Error(HttpException(response))
            // Page 1 gets no previous key, and an empty page ends appending: page 3 returning []
            // gives nextKey null, while page 2 with users gives prevKey 1 and nextKey 3.
            LoadResult.Page(users, if (page == 1) null else page - 1, if (users.isEmpty()) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
