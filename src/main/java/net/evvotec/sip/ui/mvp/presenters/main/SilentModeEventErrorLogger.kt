package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class MainFragmentPresenterInitSilentModeScheduleEvents2(private val presenter: MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        val error = it as Throwable
        // Only logged; no event reaches onSilentModeEvent.
        presenter.logger.logError(error, "[request failed]", null)
    }
}
