package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.feature.Feature

internal class MainFragmentPresenterGetMeetingsFeature1 (private val presenter: MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        // The cast throws ClassCastException if the stream emits anything but a Feature.
        val feature = it as Feature
        presenter.viewState.setMeetingsTabVisibility(feature.isEnabled)
    }
}
