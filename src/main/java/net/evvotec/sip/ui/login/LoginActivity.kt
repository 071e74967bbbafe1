/*
 * Carries out LoginFragmentPresenter's view calls on the login field, Next button, progress, error
 * text and web view, and forwards taps to it. isLoginResultRequired comes from whether a caller is
 * waiting for a result.
 */
package net.evvotec.sip.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ILoginView

/**
 * The login screen. Started for a result, it hands the login result back instead of starting the app.
 * A tap on the error reloads the sign-in page, or asks for it again when none has loaded. The presenter
 * outlives a configuration change.
 */
class LoginActivity : BaseActivity(), ILoginView {
    private lateinit var presenter: LoginFragmentPresenter
    private lateinit var loginField: EditText
    private lateinit var nextButton: Button
    private lateinit var progress: View
    private lateinit var errorText: TextView
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        loginField = findViewById(R.id.login_field)
        nextButton = findViewById(R.id.login_next)
        progress = findViewById(R.id.login_progress)
        errorText = findViewById(R.id.login_error)
        webView = findViewById(R.id.login_web_view)
        // A presenter retained from before a recreation wins; otherwise isLoginResultRequired is
        // true only when this activity was started for a result.
        presenter = lastCustomNonConfigurationInstance as LoginFragmentPresenter?
            ?: LoginFragmentPresenter(applicationContext, App.instance.authRepository, callingActivity != null)
        // JavaScript is switched on for the sign-in page, and the presenter's client catches the
        // redirect back to the app.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = presenter.webViewClient
        loginField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = updateNextButton()
        })
        // The login is trimmed, so "  abc " is sent as "abc".
        nextButton.setOnClickListener { presenter.onClickNext(loginField.text.toString().trim()) }
        errorText.setOnClickListener {
            // Both paths go through the presenter, which first deletes any stored account.
            if (webView.url == null) presenter.onClickNext(loginField.text.toString().trim()) else presenter.onRefresh()
        }
        updateNextButton()
        // The view is attached in onCreate and detached in onDestroy, so it stays attached while
        // the activity is stopped.
        presenter.attachView(this)
    }

    override fun onRetainCustomNonConfigurationInstance(): Any = presenter

    override fun onDestroy() {
        presenter.detachView(this)
        // Only a real finish destroys the presenter; on a configuration change it is handed to the
        // new instance.
        if (isFinishing) presenter.destroy()
        super.onDestroy()
    }

    private fun updateNextButton() {
        // loginField.isEnabled is checked too, so while progress disables the field the button
        // stays off even with text in it.
        nextButton.isEnabled = loginField.isEnabled && loginField.text.isNotBlank()
    }

    override fun setErrorShown(errorType: ILoginView.LoginErrorType) {
        // Each LoginErrorType maps to one string; because the when is used as an expression it
        // must be exhaustive, so a new enum value fails to compile here.
        errorText.setText(
            when (errorType) {
                ILoginView.LoginErrorType.NETWORK -> R.string.login_error_network
                ILoginView.LoginErrorType.AUTH -> R.string.login_error_auth
                ILoginView.LoginErrorType.DEVICES_LIMIT -> R.string.login_error_devices_limit
                ILoginView.LoginErrorType.UNKNOWN -> R.string.login_error_unknown
            }
        )
    }

    override fun setLoginEnabled(enabled: Boolean) {
        loginField.isEnabled = enabled
        // Re-evaluated because the button depends on whether the field is enabled.
        updateNextButton()
    }

    override fun setLoginError(error: Boolean) {
        errorText.visibility = if (error) View.VISIBLE else View.GONE
    }

    override fun setLoginResultAndFinish(resultIntent: Intent) {
        // RESULT_OK with the presenter's intent, which carries the account name and type and the
        // token.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun setProgressShown(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setWebViewShown(visible: Boolean) {
        webView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun startActivityAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    override fun startWebViewLoad(url: String) = webView.loadUrl(url)

    override fun startWebViewReload() = webView.reload()

    override fun stopWebViewLoad() = webView.stopLoading()
}
