/*
 * Holds the app-wide network objects: one Retrofit client, whose Gson maps camelCase fields to
 * snake_case JSON keys, creates both service interfaces, and the repositories share it. onCreate
 * stores the device id, then starts tokenRequest on the main thread, which copies the token type
 * and access token into StoredValues. Repositories read those fields when each call is made, so a
 * call issued before the job completes carries the earlier values, which start out empty.
 */
package app.ifo.android.base

import android.app.Application
import android.provider.Settings
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import config.AppConfig
import config.StoredValues
import h6.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.AppApiService
import network.AuxiliaryApi
import repository.GetTokensContinuation
import repository.LoginRepository
import repository.SplashRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The start: builds the services and repositories, then gets the tokens. */
class App : Application() {

    private val retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
        .build()
    val appApi: AppApiService = retrofit.create(AppApiService::class.java)
    val api: ApiService = retrofit.create(ApiService::class.java)
    val splashRepository = SplashRepository(appApi, AppDatabase(), retrofit.create(AuxiliaryApi::class.java))
    val loginRepository = LoginRepository(appApi)
    /**
     * Set only in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var tokenRequest: Job

    override fun onCreate() {
        super.onCreate()
        // A null id is stored as an empty string.
        StoredValues.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        tokenRequest = MainScope().launch {
            GetTokensContinuation(splashRepository)().body()?.let {
                // A reply without a body leaves the stored values as they were, and null fields
                // are stored as empty strings.
                StoredValues.tokenType = it.tokenType.orEmpty()
                StoredValues.accessToken = it.accessToken.orEmpty()
            }
        }
    }
}
