/*
 * Logs failures of the rate-app feature lookup through the presenter's logger and changes no other
 * state.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class AppRatingErrorLogger(private val presenter: MainFragmentPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.logger.logError(error, "failed to fetch isRateAppEnabled feature", null)
    }
}
