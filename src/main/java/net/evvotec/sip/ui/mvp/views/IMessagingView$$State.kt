/*
 * Records and forwards the single IMessagingView call that sets whether the search-over-channel
 * action is available. The call becomes a command with AddToEndSingleStrategy and goes to
 * f.a(...).b. It then goes to every view in s and finally to f.a(...).a, and those last two steps
 * are skipped when s is null or empty.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IMessagingView$$State` : MvpViewState<IMessagingView>(), IMessagingView {
    inner class SetSearchOverChannelActionAvailableCommand(
        @JvmField val available: Boolean
    ) : ViewCommand<IMessagingView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMessagingView).setSearchOverChannelActionAvailable(available)
        }
    }

    override fun setSearchOverChannelActionAvailable(available: Boolean) {
        // The flag is stored in the command, so a(view) sets the same availability that was
        // forwarded here.
        val viewCommand = SetSearchOverChannelActionAvailableCommand(available)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setSearchOverChannelActionAvailable(available)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
