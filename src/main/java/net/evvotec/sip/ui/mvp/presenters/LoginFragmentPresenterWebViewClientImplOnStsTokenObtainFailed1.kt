package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.model.login.InterceptorWebViewClient

internal class LoginFragmentPresenterWebViewClientImplOnStsTokenObtainFailed1<T>(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<T> {
    /**
     * Handles success of the account delete after a failed token request. It only logs the
     * Boolean.
     */
    override fun accept(t: T) {
        val result = t as Boolean
        val client: InterceptorWebViewClient = webViewClient
        client.logger().debug("onSuccess: " + client.logger().format(result.toString()), null)
    }
}
