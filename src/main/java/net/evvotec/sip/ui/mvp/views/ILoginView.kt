/*
 * View contract for a login screen that signs in through a web view. It shows progress and typed
 * errors, and it ends either with a result intent or by starting another activity.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import com.arellomobile.mvp.MvpView

interface ILoginView : MvpView {
    enum class LoginErrorType { UNKNOWN, NETWORK, AUTH, DEVICES_LIMIT }

    fun setErrorShown(errorType: LoginErrorType)
    fun setLoginEnabled(enabled: Boolean)
    fun setLoginError(error: Boolean)
    fun setLoginResultAndFinish(resultIntent: Intent)
    fun setProgressShown(visible: Boolean)
    fun setWebViewShown(visible: Boolean)
    fun startActivityAndFinish(intent: Intent)
    fun startWebViewLoad(url: String)
    fun startWebViewReload()
    fun stopWebViewLoad()
}
