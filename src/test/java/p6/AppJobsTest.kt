/*
 * Robolectric tests that drive the real App, its repositories and the view models over HTTP
 * against BackendStub. Robolectric builds a new App for each test, so each test first waits for
 * that App's token request. Users get random emails so that tests do not collide in the server's
 * shared user list, and view-model results are polled with await while the main looper is run by
 * hand.
 */
package p6

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.ifo.android.base.App
import app.ifo.android.network.models.login.LoginData
import app.ifo.android.network.models.userProfile.ProfileData
import config.StoredValues
import h6.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o6.AdminSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ProfileRepository
import stubs.BackendStub
import java.util.UUID

/** Each job through the App's parts and the view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    companion object {
        /**
         * Starts the server once for the class, and start returns early if it is already running.
         */
        @BeforeClass @JvmStatic
        fun startBackend() = BackendStub.start()
    }

    private lateinit var app: App

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication() as App
        // Job.isCompleted turns true once the coroutine has ended, whether or not it stored a
        // token.
        await { app.tokenRequest.takeIf { it.isCompleted } }
    }

    @After
    fun forgetToken() {
        // Cleared so that each test can pass only with the token its own App fetched.
        StoredValues.accessToken = ""
    }

    /**
     * Polls up to 2000 times with 5 ms sleeps, about 10 s in all, and returns the first non-null
     * value or fails with "no result".
     */
    private fun <T : Any> await(get: () -> T?): T {
        repeat(2000) {
            // MainScope and viewModelScope post to the main looper, which Robolectric only runs
            // when it is idled here.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no result")
    }

    /**
     * A cast, so an Error result fails the test with ClassCastException.
     */
    private fun <T> success(result: ApiResult<T>) = (result as ApiResult.Success).data

    /**
     * The default email is random, so repeated calls never meet the server's 409 "email taken".
     */
    private fun newUser(email: String = "${UUID.randomUUID()}@mail.test"): LoginData = LoginViewModel(app.loginRepository).run {
        registerUser("Ann Lee", email, "secret")
        success(await { registerResult.value })
    }

    private fun login(email: String?, password: String) = LoginViewModel(app.loginRepository).run {
        performLogin(hashMapOf("email_address" to email!!, "password" to password), "email")
        // Returns the raw ApiResult so that callers can check either outcome.
        await { loginResult.value }
    }

    /**
     * Each profile view model gets its own repository bound to the user's id.
     */
    private fun profile(user: LoginData) = ProfileViewModel(ProfileRepository(app.appApi, user.userId!!))

    @Test
    fun startStoresToken() {
        // Bearer is the token type that BackendStub's /tokens returns.
        assertEquals("Bearer", StoredValues.tokenType)
        assertTrue(StoredValues.accessToken.isNotEmpty())
    }

    @Test
    fun register() {
        // A fixed email, so registering it a second time against the same server would get 409.
        val user = newUser("ann@mail.test")
        assertEquals("ann@mail.test", user.emailAddress)
        assertTrue(!user.userId.isNullOrEmpty() && !user.refreshToken.isNullOrEmpty())
    }

    @Test
    fun verifyUser() {
        val email = newUser().emailAddress!!
        // The server answers verify by email alone.
        val vm = LoginViewModel(app.loginRepository).apply { verifyUser(email, "1234") }
        assertEquals(email, success(await { vm.verifyUserResult.value }).emailAddress)
    }

    @Test
    fun logIn() {
        val user = newUser()
        assertEquals(user.userId, success(login(user.emailAddress, "secret")).userId)
    }

    @Test
    fun getProfile() {
        val user = newUser()
        // The server finds the user whose user_id equals the key header.
        val vm = LoginViewModel(app.loginRepository).apply { getUserProfile("", user.userId!!) }
        assertEquals(user.emailAddress, success(await { vm.profileResult.value }).emailAddress)
    }

    @Test
    fun forgotPassword() {
        val email = newUser().emailAddress!!
        val vm = LoginViewModel(app.loginRepository).apply { forgotPassword(email, "") }
        assertEquals(email, success(await { vm.forgotPasswordResult.value }).emailAddress)
    }

    @Test
    fun updateProfile() {
        val vm = profile(newUser()).apply { updateUserProfileData(hashMapOf(), "Bea", "Ray") }
        val updated = success(await { vm.profileUpdateResult.value })
        assertEquals("Bea" to "Ray", updated.firstName to updated.lastName)
    }

    @Test
    fun changePassword() {
        val user = newUser()
        val vm = profile(user).apply { changePassword(hashMapOf(), "secret", "newer") }
        // Only success matters here, and the real check is that the new password now logs in.
        success(await { vm.passwordChangeResult.value })
        assertEquals(user.userId, success(login(user.emailAddress, "newer")).userId)
    }

    @Test
    fun wrongCurrentPasswordLeavesOldOne() {
        val user = newUser()
        val vm = profile(user).apply { changePassword(hashMapOf(), "wrong", "newer") }
        // On a wrong current_password the server answers 401 and leaves the stored password alone,
        // so the old one still logs in.
        assertEquals(401, (await { vm.passwordChangeResult.value } as ApiResult.Error).code)
        success(login(user.emailAddress, "secret"))
    }

    @Test
    fun signInErrors() {
        val user = newUser()
        assertEquals(401, (login(user.emailAddress, "wrong") as ApiResult.Error).code)
        // An empty email makes the server answer 400 before any duplicate check.
        val vm = LoginViewModel(app.loginRepository).apply { registerUser("", "", "secret") }
        assertEquals(400, (await { vm.registerResult.value } as ApiResult.Error).code)
    }

    @Test
    fun logOut() {
        val user = newUser()
        var loggedOut = false
        // The first logout uses up the refresh token, so the second gets 401, and loggedOut
        // staying true shows that the callback ran only on success.
        val vm = profile(user).apply { performLogout(user.refreshToken!!) { loggedOut = true } }
        success(await { vm.logoutResult.value })
        assertTrue(loggedOut)
        vm.performLogout(user.refreshToken!!) { loggedOut = false }
        await { vm.logoutResult.value as? ApiResult.Error }
        assertTrue(loggedOut)
    }

    @Test
    fun deleteAccount() {
        val user = newUser()
        var deleted = false
        val vm = profile(user).apply { deleteAccount(user.refreshToken!!) { deleted = true } }
        success(await { vm.deleteAccountResult.value })
        assertTrue(deleted)
        // Deletion removes the user, so logging in again finds no match and gets 401.
        assertEquals(401, (login(user.emailAddress, "secret") as ApiResult.Error).code)
    }

    @Test
    fun adminLogout() {
        val vm = AdminViewModel(app.api).apply { logoutService() }
        // Admin logout removes the shared access token at the server, so the register after it is
        // expected to be refused with 401 as an unknown token.
        assertTrue(await { vm.logOutResult.value }.isSuccessful)
        val login = LoginViewModel(app.loginRepository).apply { registerUser("", "${UUID.randomUUID()}@mail.test", "secret") }
        assertEquals(401, (await { login.registerResult.value } as ApiResult.Error).code)
    }

    @Test
    fun adminListsUsersOverTwoPages() {
        val vm = AdminViewModel(app.api).apply {
            token = StoredValues.accessToken
            adminSession = AdminSession(newUser().userId!!)
        }
        // These 21 users alone exceed the server's 20 per page, so not all of them show up until
        // page 2 is loaded.
        val emails = List(21) { newUser().emailAddress }
        val presenter = object : PagingDataPresenter<ProfileData>() {
            // Item events are ignored, and only the presenter's loaded items are read.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ProfileData>) {}
        }
        // collectLatest restarts collection for each new PagingData the flow emits.
        vm.viewModelScope.launch { vm.pagingFlow.collectLatest(presenter::collectFrom) }
        await {
            // Reading the last item tells the presenter the list end was reached, which makes it
            // load the next page.
            if (presenter.size > 0) presenter[presenter.size - 1]
            // Done once every new email is in the loaded snapshot; each poll reads the last item
            // again, so pages keep loading until one comes back empty.
            presenter.snapshot().items.takeIf { users -> users.map { it.emailAddress }.containsAll(emails) }
        }
    }
}
