/*
 * Drives the login-side requests: verifying a user's code, logging in, registering, loading a
 * profile and requesting a password reset. Each public method launches a coroutine in
 * viewModelScope and wraps its repository call in safeApiCall so that both success and failure
 * arrive as an ApiResult. It then posts that result to a private MutableLiveData, which is exposed
 * through a getter. The methods share no state, so they can be called in any order, and a repeated
 * call of one kind replaces that kind's earlier result.
 */
package p6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ifo.android.network.models.login.ForgotPasswordData
import app.ifo.android.network.models.login.LoginData
import app.ifo.android.network.models.login.VerifyUserData
import app.ifo.android.network.models.userProfile.ProfileData
import c6.safeApiCall
import h6.ApiResult
import repository.LoginRepository
import kotlinx.coroutines.launch

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {


    private val _verifyUserResult = MutableLiveData<ApiResult<VerifyUserData>>()
    fun verifyUser(email: String, verificationCode: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                loginRepository.verifyUser(
                    verificationCode = verificationCode,
                    email = email
                )
            }
            // postValue hands the value to the main thread, so if two verifications finish before
            // it runs, observers see only the last result.
            _verifyUserResult.postValue(result)
        }
    }

    val verifyUserResult: MutableLiveData<ApiResult<VerifyUserData>> get() = _verifyUserResult


    private val _loginResult = MutableLiveData<ApiResult<LoginData>>()

    /**
     * type and loginParams are forwarded unchanged as the repository's type and params arguments,
     * and this class does not validate either.
     */
    fun performLogin(loginParams: HashMap<String, Any>, type: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                loginRepository.userLogin(
                    type = type,
                    params = loginParams
                )
            }
            _loginResult.postValue(result)
        }
    }

    val loginResult: MutableLiveData<ApiResult<LoginData>> get() = _loginResult


    /**
     * Api call to register user at backend
     */
    private val _registerResult = MutableLiveData<ApiResult<LoginData>>()
    fun registerUser(fullName: String, email: String, password: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                // fullName is passed under the repository's fullname parameter, while email and
                // password go through as given.
                loginRepository.registerUser(
                    fullname = fullName,
                    email = email,
                    password = password
                )
            }
            _registerResult.postValue(result)
        }
    }

    val registerResult: MutableLiveData<ApiResult<LoginData>> get() = _registerResult


    private val _profileResult = MutableLiveData<ApiResult<ProfileData>>()

    fun getUserProfile(organizationId: String, userId: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                loginRepository.getUserProfile(
                    organizationId = organizationId,
                    userId = userId
                )
            }
            _profileResult.postValue(result)
        }
    }

    val profileResult: MutableLiveData<ApiResult<ProfileData>> get() = _profileResult


    private val _forgotPasswordResult = MutableLiveData<ApiResult<ForgotPasswordData>>()

    fun forgotPassword(email: String, organizationId: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                // Named arguments reverse the caller's order, because email comes first here but
                // organizationId comes first in the repository call.
                loginRepository.forgotPassword(
                    organizationId = organizationId,
                    email = email
                )
            }
            _forgotPasswordResult.postValue(result)
        }
    }

    val forgotPasswordResult: MutableLiveData<ApiResult<ForgotPasswordData>> get() = _forgotPasswordResult
}
