package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class MainFragmentPresenterUpdateChatFeatures2(private val presenter: MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        val error = it as Throwable
        // Only logged; chatFeatures keeps its previous feature and is not refreshed.
        presenter.logger.logException(error, null)
    }
}
