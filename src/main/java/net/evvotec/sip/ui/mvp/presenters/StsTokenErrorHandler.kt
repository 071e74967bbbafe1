/*
 * Error callback for the token request. It logs the throwable, starts deleting the stored account,
 * and maps the failure to an error type for the ERROR view state. The view state is set whatever
 * the outcome of the delete.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.ui.mvp.views.ILoginView
import net.evvotec.sip.utils.extensions.ThrowableExtensions

internal class StsTokenErrorHandler(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        webViewClient.logger().error(throwable, null)
        val presenter = webViewClient.presenter
        // Remove the stored account after the token request failed
        // The delete is tracked in the presenter's disposables, and its outcome is only logged.
        presenter.addDisposable(
            presenter.authRepository().deleteAccount(null)
                .subscribe(DeleteAccountResultLogger(webViewClient), DeleteAccountErrorLogger(webViewClient))
        )
        // The network case is tested first, so a NetworkError becomes NETWORK before any
        // authentication check runs.
        if (throwable is RestApiUnexpectedResponse.NetworkError) {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.NETWORK)
            return
        }
        // Authentication and authorization failures give AUTH. A ServerError with the
        // DeviceLimitReached code gives DEVICES_LIMIT. Anything else gives UNKNOWN, including a
        // ServerError with a different code.
        if (ThrowableExtensions.isAuthenticationError(throwable) || ThrowableExtensions.isAuthorizationError(throwable)) {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.AUTH)
        } else if (!(throwable is RestApiUnexpectedResponse.ServerError && ThrowableExtensions.hasErrorCode(throwable, "DeviceLimitReached"))) {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.UNKNOWN)
        } else {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.DEVICES_LIMIT)
        }
    }
}
