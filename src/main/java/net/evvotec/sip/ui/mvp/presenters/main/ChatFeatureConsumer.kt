package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.feature.Feature

internal class MainFragmentPresenterUpdateChatFeatures1(private val presenter: MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        val feature = it as Feature
        // Stored first, so refreshChatFeatures runs after chatFeatures holds this feature.
        presenter.chatFeatures.feature = feature
        presenter.refreshChatFeatures()
    }
}
