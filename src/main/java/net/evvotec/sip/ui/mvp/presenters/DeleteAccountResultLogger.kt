/*
 * Logs a Boolean result at debug level through the login web view client's logger.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

/**
 * Uses the client only for its logger.
 */
internal class DeleteAccountResultLogger(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        webViewClient.logger().debug("onSuccess: " + webViewClient.logger().format(result.toString()), null)
    }
}
