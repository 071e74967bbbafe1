/*
 * Passes each emitted URL string to the attached view's startWebViewLoad, and does nothing while
 * no view is attached.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class LoginUrlConsumer(
    val presenter: LoginFragmentPresenter
) : Consumer<String> {
    override fun accept(loginUrl: String) {
        presenter.view?.startWebViewLoad(loginUrl)
    }
}
