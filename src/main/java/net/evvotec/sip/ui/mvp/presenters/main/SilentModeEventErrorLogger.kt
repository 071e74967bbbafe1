/*
 * Logs a failure of the silent-mode event stream with a fixed message; under RxJava rules, that
 * stream then ends.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class SilentModeEventErrorLogger(private val presenter: MainFragmentPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Only logged; no event reaches onSilentModeEvent.
        presenter.logger.logError(error, "[request failed]", null)
    }
}
