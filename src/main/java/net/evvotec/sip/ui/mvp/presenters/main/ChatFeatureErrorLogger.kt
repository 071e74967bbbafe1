/*
 * Logs any error from the chat feature stream as an exception through the presenter's logger.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class ChatFeatureErrorLogger(private val presenter: MainFragmentPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.logger.logException(error, null)
    }
}
