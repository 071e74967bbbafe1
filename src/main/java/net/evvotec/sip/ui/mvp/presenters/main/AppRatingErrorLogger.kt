package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class MainFragmentPresenterOnNavigationItemSelected2(private val presenter : MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        val error = it as Throwable
        // Only logged; without the flag the rating dialog is not shown.
        presenter.logger.logError(error, "failed to fetch isRateAppEnabled feature", null)
    }
}
