package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.ui.mvp.views.ILoginView
import net.evvotec.sip.utils.extensions.ThrowableExtensions

internal class LoginFragmentPresenterWebViewClientImplOnRequestMatch2(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<Throwable> {
    /**
     * Logs the failure, starts deleting the stored account, then shows exactly one error type on
     * the view.
     */
    override fun accept(throwable: Throwable) {
        webViewClient.logger().error(throwable, null)
        val presenter = webViewClient.presenter
        // Remove the stored account after the token request failed
        val single: Single<Boolean> = presenter.authRepository().deleteAccount(null)
        val onSuccess = LoginFragmentPresenterWebViewClientImplOnStsTokenObtainFailed1<Boolean>(webViewClient)
        val onError = LoginFragmentPresenterWebViewClientImplOnStsTokenObtainFailed2<Throwable>(webViewClient)
        // The delete is tracked in the presenter's disposables, and its outcome is only logged.
        val observer = ConsumerSingleObserver(onSuccess, onError)
        single.subscribe(observer)
        presenter.addDisposable(observer)
        // Network errors return here, so the auth and server-code checks never see them.
        if (throwable is RestApiUnexpectedResponse.NetworkError) {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.NETWORK)
            return
        }
        if (ThrowableExtensions.isAuthenticationError(throwable) || ThrowableExtensions.isAuthorizationError(throwable)) {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.AUTH)
        } else if (!(throwable is RestApiUnexpectedResponse.ServerError && ThrowableExtensions.hasErrorCode(throwable, "DeviceLimitReached"))) {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.UNKNOWN)
        } else {
            presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.DEVICES_LIMIT)
        }
    }
}
