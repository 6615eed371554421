/*
 * Runs account actions: updating names, logging out, deleting the account and changing the
 * password. Each launches a coroutine in viewModelScope, wraps its repository call in safeApiCall
 * and posts the resulting ApiResult to its own LiveData. Logout and deletion also take an
 * onSuccess callback that runs only when the result is ApiResult.Success.
 */
package p6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ifo.android.network.models.login.LogoutData
import app.ifo.android.network.models.userProfile.ProfileData
import c6.safeApiCall
import h6.ApiResult
import repository.ProfileRepository
import kotlinx.coroutines.launch

class ProfileViewModel(private val profileRepository: ProfileRepository) : ViewModel() {

    private val _profileUpdateResult = MutableLiveData<ApiResult<ProfileData>>()
    /**
     * params is forwarded together with the separate first and last names, and this class neither
     * reads nor changes it.
     */
    fun updateUserProfileData(
        params: HashMap<String, String>,
        firstName: String,
        lastName: String,
    ) {
        viewModelScope.launch {
            val result = safeApiCall {
                profileRepository.updateUserDetails(
                    firstName = firstName,
                    lastName = lastName,
                    params = params
                )
            }
            _profileUpdateResult.postValue(result)
        }
    }

    val profileUpdateResult: MutableLiveData<ApiResult<ProfileData>> get() = _profileUpdateResult


    private val _profileResult = MutableLiveData<ApiResult<ProfileData>>()


    val profileResult: MutableLiveData<ApiResult<ProfileData>> get() = _profileResult


    private val _logoutResult = MutableLiveData<ApiResult<LogoutData>>()

    fun performLogout(
        refreshToken: String,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            val result = safeApiCall { profileRepository.logoutUser(refreshToken = refreshToken) }
            // onSuccess runs on viewModelScope's main dispatcher before postValue, so the callback
            // fires ahead of observers seeing Success, and a failed result skips it and is only
            // posted.
            if (result is ApiResult.Success) {
                onSuccess()
            }
            _logoutResult.postValue(result)
        }
    }

    val logoutResult: MutableLiveData<ApiResult<LogoutData>> get() = _logoutResult

    private val _deleteAccountResult = MutableLiveData<ApiResult<LogoutData>>()

    fun deleteAccount(
        refreshToken: String,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            val result =
                safeApiCall { profileRepository.deleteAccount(refreshToken = refreshToken) }
            // The order matches performLogout: the callback fires first and the result is posted
            // afterwards, and a non-Success result never triggers the callback.
            if (result is ApiResult.Success) {
                onSuccess()
            }
            _deleteAccountResult.postValue(result)
        }
    }

    val deleteAccountResult: MutableLiveData<ApiResult<LogoutData>> get() = _deleteAccountResult

    private val _passwordChangeResult = MutableLiveData<ApiResult<ProfileData>>()
    fun changePassword(
        params: HashMap<String, String>,
        currentPassword: String,
        newPassword: String,
    ) {
        viewModelScope.launch {
            // The result shares the ProfileData type with profile updates but goes to its own
            // LiveData, so observers of either action never receive the other's outcome.
            val result = safeApiCall {
                profileRepository.changePassword(
                    currentPassword = currentPassword,
                    newPassword = newPassword,
                    params = params
                )
            }
            _passwordChangeResult.postValue(result)
        }
    }

    val passwordChangeResult: MutableLiveData<ApiResult<ProfileData>> get() = _passwordChangeResult
}
