/*
 * Shows or hides the meetings tab through the presenter's view state, following the fetched
 * feature's isEnabled flag.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.feature.Feature

internal class MeetingsFeatureConsumer(private val presenter: MainFragmentPresenter) : Consumer<Feature> {
    override fun accept(feature: Feature) {
        presenter.viewState.setMeetingsTabVisibility(feature.isEnabled)
    }
}
