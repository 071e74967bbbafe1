package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent

internal class MainFragmentPresenterInitSilentModeScheduleEvents1(private val presenter: MainFragmentPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        // Each event is forwarded unchanged; a non-SilentModeEvent item throws ClassCastException.
        val event = it as SilentModeEvent
        presenter.onSilentModeEvent(event)
    }
}
