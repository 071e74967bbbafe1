/*
 * Stores each emitted chat Feature in the presenter's chatFeatures holder, and only then calls
 * refreshChatFeatures, so the refresh runs after the value is replaced.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.feature.Feature

internal class ChatFeatureConsumer(private val presenter: MainFragmentPresenter) : Consumer<Feature> {
    override fun accept(feature: Feature) {
        presenter.chatFeatures.feature = feature
        presenter.refreshChatFeatures()
    }
}
