package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class LoginFragmentPresenterWebViewClientImplOnStsTokenObtainFailed2<T>(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<T> {
    /**
     * Handles failure of that delete. It only logs the error and leaves the view as it is.
     */
    override fun accept(t: T) {
        val deleteAccountThrowable = t as Throwable
        webViewClient.logger().error(deleteAccountThrowable, null)
    }
}
