/*
 * Receives events from the presenter's silent-mode subscription and hands them back to the
 * presenter, which shows them on the view.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent

internal class SilentModeEventConsumer(private val presenter: MainFragmentPresenter) : Consumer<SilentModeEvent> {
    override fun accept(event: SilentModeEvent) {
        // Each event is forwarded unchanged.
        presenter.onSilentModeEvent(event)
    }
}
