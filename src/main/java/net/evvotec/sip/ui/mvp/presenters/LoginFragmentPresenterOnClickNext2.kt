package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class LoginFragmentPresenterOnClickNext2<T>(
    val presenter: LoginFragmentPresenter
) : Consumer<T> {
    /**
     * Receives a Disposable, so progress shows as soon as the request is subscribed.
     */
    override fun accept(t: T) {
        t as Disposable
        presenter.setViewState(LoginFragmentPresenter.ViewState.PROGRESS, null)
    }
}
