package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class LoginFragmentPresenterOnRefresh1<T>(
    val presenter: LoginFragmentPresenter
) : Consumer<T> {
    override fun accept(t: T) {
        // The Boolean value itself is ignored, and only an attached view reloads.
        t as Boolean
        val loginView = presenter.view
        if (loginView != null) {
            loginView.startWebViewReload()
        }
    }
}
