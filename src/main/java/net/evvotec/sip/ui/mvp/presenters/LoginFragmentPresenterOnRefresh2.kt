package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.ILoginView

internal class LoginFragmentPresenterOnRefresh2<T>(
    val presenter: LoginFragmentPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        // Every refresh error is logged and reported as UNKNOWN, with no finer error type.
        val error = t as Throwable
        presenter.logger.value.error(error, null)
        presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.UNKNOWN)
    }
}
