package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class LoginUrlConsumer(
    val presenter: LoginFragmentPresenter
) : Consumer<String> {
    override fun accept(loginUrl: String) {
        val loginView = presenter.view
        // With no attached view, the URL is dropped and nothing loads.
        if (loginView != null) {
            loginView.startWebViewLoad(loginUrl)
        }
    }
}
