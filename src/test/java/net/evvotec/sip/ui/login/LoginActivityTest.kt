/*
 * Drives the login screen under Robolectric against a stub backend whose URL is passed through a
 * system property. Helpers open the screen from MainActivity or from the account authenticator,
 * type a login, wait for the sign-in page URL to load, read the page's redirect with a plain HTTP
 * client, and hand URLs to the web view client the way a redirect would. The tests cover a
 * successful sign-in, adding an account through the authenticator, the error shown for each failed
 * token request, retrying a failed login URL request, and keeping the error across recreation.
 */
package net.evvotec.sip.ui.login

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.auth.AccountAuthenticatorService
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.ui.MainActivity
import net.evvotec.stubs.backend.BackendServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: BackendServer
    private val app get() = App.instance

    @Before
    fun startServer() {
        server = BackendServer.start()
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        // Wrapped so that stopping a server the test already stopped can't fail teardown.
        runCatching { server.stop() }
        System.clearProperty(App.API_BASE_URL_PROPERTY)
    }

    /**
     * Polls up to 500 times, idling the main looper each round so results posted from background
     * work are applied, and sleeps 10 ms between tries.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** What MainActivity opens with no account. */
    private fun loginIntentOfMainActivity(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no account MainActivity finishes at once and starts the login screen.
        assertTrue(main.isFinishing)
        return shadowOf(main).nextStartedActivity
    }

    /** The login screen of [intent], started for a result when [resultRequired]. */
    private fun loginScreen(intent: Intent = loginIntentOfMainActivity(), resultRequired: Boolean = false): ActivityController<LoginActivity> {
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent)
        // Setting a calling activity before setup makes the screen act as started for a result.
        if (resultRequired) shadowOf(controller.get()).setCallingActivity(ComponentName(app, MainActivity::class.java))
        return controller.setup()
    }

    private fun enter(login: LoginActivity, name: String) {
        val next = login.findViewById<Button>(R.id.login_next)
        // Next stays disabled until a login has been typed.
        assertFalse(next.isEnabled)
        login.findViewById<EditText>(R.id.login_field).setText(name)
        assertTrue(next.isEnabled)
        next.performClick()
    }

    /** "alice" is typed on [login] and the sign-in page loads. */
    private fun openSignInPage(login: LoginActivity = loginScreen().get()): LoginActivity {
        val web = shadowOf(login.findViewById<WebView>(R.id.login_web_view))
        // The initial page load of the web view is completed first.
        web.performSuccessfulPageLoadClientCallbacks()
        enter(login, "alice")
        val progress = login.findViewById<View>(R.id.login_progress)
        // Progress shows while the login URL is being requested, then hides once the page is
        // loaded.
        assertEquals(View.VISIBLE, progress.visibility)
        waitFor { web.lastLoadedUrl != null }
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("${server.url}auth/sign-in?login=alice"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_web_view).visibility)
        return login
    }

    /** Where the sign-in page sends the web view once signed in. */
    private fun redirectOf(login: LoginActivity): String {
        val page = shadowOf(login.findViewById<WebView>(R.id.login_web_view)).lastLoadedUrl
        // Redirects are not followed, so the Location header can be read.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        return client.newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
    }

    /** The web view is about to follow [url]; true when the login screen takes it. */
    private fun follow(login: LoginActivity, url: String): Boolean {
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        // Calls the web view client's shouldOverrideUrlLoading as the web view would for a
        // main-frame redirect; the result tells whether the login screen took the URL.
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    @Test
    fun signInStoresTheAccountAndStartsTheApp() {
        val login = openSignInPage()
        val web = login.findViewById<WebView>(R.id.login_web_view)
        // A tap on the error view reloads the page exactly once.
        login.findViewById<View>(R.id.login_error).performClick()
        waitFor { shadowOf(web).reloadInvocations == 1 }

        // Another page of the server is left to the web view; only the sign-in redirect is taken.
        assertFalse(follow(login, "${server.url}auth/other-page"))
        assertTrue(follow(login, redirectOf(login)))
        waitFor { login.isFinishing }
        // The account and a non-empty API token are stored before the main screen is started as a
        // launcher intent.
        assertEquals("alice", app.authRepository.currentAccount()!!.name)
        assertTrue(app.authRepository.getToken(AuthRepository.API_SCOPE)!!.isNotEmpty())
        val started = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER))
    }

    @Test
    fun addAccountThroughTheAppsAuthenticatorReturnsTheSignedInAccount() {
        val registered = app.packageManager.queryIntentServices(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT), 0)
        assertEquals(AccountAuthenticatorService::class.java.name, registered.single().serviceInfo.name)
        // The authenticator answers addAccount with a bundle whose KEY_INTENT opens the login
        // screen.
        val addAccount = AccountAuthenticatorService.Authenticator(app).addAccount(null, AuthRepository.ACCOUNT_TYPE, null, null, null)
        val login = openSignInPage(loginScreen(addAccount.getParcelable(AccountManager.KEY_INTENT)!!, resultRequired = true).get())
        assertTrue(follow(login, redirectOf(login)))
        waitFor { login.isFinishing }
        // Started for a result, the screen returns the account name, type and token instead of
        // starting another activity.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val result = shadowOf(login).resultIntent
        assertEquals("alice", result.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(AuthRepository.ACCOUNT_TYPE, result.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE))
        assertEquals(app.authRepository.getToken(AuthRepository.API_SCOPE), result.getStringExtra(AccountManager.KEY_AUTHTOKEN))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun failedTokenRequestDeletesTheAccountAndShowsItsError() {
        val login = openSignInPage()
        val error = login.findViewById<TextView>(R.id.login_error)
        // Each attempt first adds the "alice" account, so its removal on failure can be seen; the
        // error is hidden right after the redirect and shows once the failed token request has
        // been handled.
        fun expect(message: Int, redirect: String = redirectOf(login)) {
            AccountManager.get(app).addAccountExplicitly(Account("alice", AuthRepository.ACCOUNT_TYPE), null, null)
            assertTrue(follow(login, redirect))
            assertEquals(View.GONE, error.visibility)
            waitFor { error.visibility == View.VISIBLE && app.authRepository.currentAccount() == null }
            assertEquals(app.getString(message), error.text.toString())
        }
        // Every token request now fails with the given status and body.
        fun answer(failure: BackendServer.Failure) = server.register("/auth/token", authenticated = false) { throw failure }

        answer(BackendServer.Failure(401))
        expect(R.string.login_error_auth)
        answer(BackendServer.Failure(403))
        expect(R.string.login_error_auth)
        // A 409 maps to the device limit message only when its errors list holds
        // "DeviceLimitReached"; any other reason gives the unknown error.
        answer(BackendServer.Failure(409, mapOf("errors" to listOf("DeviceLimitReached"))))
        expect(R.string.login_error_devices_limit)
        answer(BackendServer.Failure(409, mapOf("errors" to listOf("OtherReason"))))
        expect(R.string.login_error_unknown)
        // The redirect is read while the server still runs, since redirectOf needs it.
        val redirect = redirectOf(login)
        server.stop()
        // With the server stopped the request cannot connect, which shows the network error.
        expect(R.string.login_error_network, redirect)
        // A failed sign-in leaves the screen open for another try.
        assertFalse(login.isFinishing)
    }

    @Test
    fun tapOnTheErrorAfterTheLoginUrlFailedAsksForItAgain() {
        // Post-decrement: the first call sees 1 and fails with 503, the second sees 0 and returns
        // the URL.
        var failures = 1
        server.register("/auth/login-url", authenticated = false) {
            if (failures-- > 0) throw BackendServer.Failure(503)
            mapOf("url" to "${server.url}auth/sign-in?login=${it.param("login")}")
        }
        val login = loginScreen().get()
        val error = login.findViewById<View>(R.id.login_error)
        enter(login, "alice")
        waitFor { error.visibility == View.VISIBLE }
        error.performClick()
        val web = shadowOf(login.findViewById<WebView>(R.id.login_web_view))
        waitFor { web.lastLoadedUrl != null }
        assertEquals("${server.url}auth/sign-in?login=alice", web.lastLoadedUrl)
        // A successful retry hides the error again.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun recreatedLoginScreenGetsTheKeptErrorBack() {
        server.register("/auth/login-url", authenticated = false) { throw BackendServer.Failure(503) }
        val controller = loginScreen()
        enter(controller.get(), "alice")
        waitFor { controller.get().findViewById<View>(R.id.login_error).visibility == View.VISIBLE }
        // recreate() destroys the activity and builds a new one; the error shown before must come
        // back with the same text.
        controller.recreate()
        val error = controller.get().findViewById<TextView>(R.id.login_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.login_error_unknown), error.text.toString())
    }
}
