package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class LoginFragmentPresenterOnClickNext3<T>(
    val presenter: LoginFragmentPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        val loginUrl = t as String
        val loginView = presenter.view
        // With no attached view, the URL is dropped and nothing loads.
        if (loginView != null) {
            loginView.startWebViewLoad(loginUrl)
        }
    }
}
