/*
 * RxJava error callback that writes the account-deletion failure to the web view client's logger,
 * passing null as the second argument.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class DeleteAccountErrorLogger(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<Throwable> {
    override fun accept(deleteAccountThrowable: Throwable) {
        webViewClient.logger().error(deleteAccountThrowable, null)
    }
}
