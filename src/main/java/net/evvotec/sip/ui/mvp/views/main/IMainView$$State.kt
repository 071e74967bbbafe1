/*
 * Stands between the main screen's presenter and its views. Every IMainView call becomes a command
 * object that carries its argument, and each command class replays that call on a view it is
 * given. All four public methods follow one order: make the command, pass it through
 * f.a(command).b, call each view in s, then pass it through f.a(command).a. A new view method
 * needs both a command class and a method written in this order.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent

/**
 * The rating dialog is shown once (OneExecutionStateStrategy); the tab visibility, chat state and
 * last silent-mode event are kept for views that attach later (AddToEndSingleStrategy).
 */
class `IMainView$$State` : MvpViewState<IMainView>(), IMainView {
    inner class SetMeetingsTabVisibilityCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        /**
         * Casts to IMainView, so a view of any other type throws ClassCastException.
         */
        override fun a(view: MvpView) {
            (view as IMainView).setMeetingsTabVisibility(visible)
        }
    }

    inner class ShowAppRatingDialogCommand : ViewCommand<IMainView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).showAppRatingDialog()
        }
    }

    inner class SetChatEnabledCommand(
        @JvmField val enabled: Boolean
    ) : ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).setChatEnabled(enabled)
        }
    }

    inner class ShowSilentModeEventCommand(
        @JvmField val event: SilentModeEvent
    ) : ViewCommand<IMainView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMainView).showSilentModeEvent(event)
        }
    }

    /**
     * Attached views get the call directly rather than through the command's a method, and the
     * second f step runs only after all of them have been called.
     */
    override fun setMeetingsTabVisibility(visible: Boolean) {
        val viewCommand = SetMeetingsTabVisibilityCommand(visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        // When s is null or empty, no view is called and only the first f step has run.
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setMeetingsTabVisibility(visible)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * Same order as above; this command carries no argument and differs in its strategy class.
     */
    override fun showAppRatingDialog() {
        val viewCommand = ShowAppRatingDialogCommand()
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showAppRatingDialog()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setChatEnabled(enabled: Boolean) {
        val viewCommand = SetChatEnabledCommand(enabled)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setChatEnabled(enabled)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun showSilentModeEvent(event: SilentModeEvent) {
        val viewCommand = ShowSilentModeEventCommand(event)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showSilentModeEvent(event)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
