package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class MainFragmentPresenterGetMeetingsFeature2(private val presenter: MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        // Only logged; the meetings tab visibility keeps its previous state.
        val error = it as Throwable
        presenter.logger.logException(error, null)
    }
}
