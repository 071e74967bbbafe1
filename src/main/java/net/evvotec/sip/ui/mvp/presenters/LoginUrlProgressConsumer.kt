/*
 * Each Disposable it receives switches the presenter to the PROGRESS view state with a null error
 * type, and the Disposable itself is neither kept nor disposed.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class LoginUrlProgressConsumer(
    val presenter: LoginFragmentPresenter
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.setViewState(LoginFragmentPresenter.ViewState.PROGRESS, null)
    }
}
