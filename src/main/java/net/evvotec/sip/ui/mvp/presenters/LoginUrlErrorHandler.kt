/*
 * Error callback that logs the throwable through presenter.logger.value, then switches the
 * presenter to the ERROR view state with the UNKNOWN error type.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.ILoginView

internal class LoginUrlErrorHandler(
    val presenter: LoginFragmentPresenter
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.logger.value.error(error, null)
        presenter.setViewState(LoginFragmentPresenter.ViewState.ERROR, ILoginView.LoginErrorType.UNKNOWN)
    }
}
