/*
 * Handles two admin actions: a logout request built from stored credentials, whose raw Retrofit
 * response is published through logOutResult, and a paged list whose pages come from
 * AdminPagingSource. The paging factory reads token and adminSession, so both must be set before
 * pagingFlow is first collected.
 */
package p6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ifo.android.network.response.LogOutResponse
import config.StoredValues
import h6.ApiService
import kotlinx.coroutines.launch
import l6.AdminPagingSource
import o6.AdminSession
import retrofit2.Response

class AdminViewModel(val api: ApiService) : ViewModel(){

    var token = ""
    var adminSession: AdminSession? = null

    val logOutResult = MutableLiveData<Response<LogOutResponse>>()

    fun logoutService() {
        viewModelScope.launch {
            val headers: HashMap<String, String> = HashMap()
            // stored token type followed by the stored access token
            headers["Authorization"] =
                "${StoredValues.tokenType} ${StoredValues.accessToken}"
            headers["key"] =
                "YOUR_ACCESS_KEY"
            headers["Content-Type"] =
                "application/json"
            headers["X-App-Device-Type"] =
                "android"
            logOutResult.postValue(
                api.logout(headers)
            )
        }
    }

    val pagingFlow = Pager(
        PagingConfig(pageSize = 20)) {
        // Pager calls this factory on each first collection or refresh and reads token and
        // adminSession at that moment, so a null adminSession then throws NullPointerException.
        AdminPagingSource(api, token,adminSession!!)
    }.flow.cachedIn(viewModelScope)
}
