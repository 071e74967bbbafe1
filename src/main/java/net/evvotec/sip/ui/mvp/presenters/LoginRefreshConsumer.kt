/*
 * Ignores the emitted Boolean and asks the presenter's view, if one is attached, to reload its web
 * view.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class LoginRefreshConsumer(
    val presenter: LoginFragmentPresenter
) : Consumer<Boolean> {
    override fun accept(accountDeleted: Boolean) {
        presenter.view?.startWebViewReload()
    }
}
