/*
 * Turns the two IIncomingCallFragmentView calls, closing the screen and setting the call title,
 * into commands that are recorded and also forwarded to every view in s. Each method runs in the
 * same order: f.a(...).b with the new command, the direct call on each view, then f.a(...).a. The
 * last two steps are skipped when s is null or empty.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `IIncomingCallFragmentView$$State` : MvpViewState<IIncomingCallFragmentView>(), IIncomingCallFragmentView {
    inner class CloseScreenCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<IIncomingCallFragmentView>(strategy) {
        override fun a(view: MvpView) {
            (view as IIncomingCallFragmentView).closeScreen()
        }
    }

    inner class SetCallTitleCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<IIncomingCallFragmentView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IIncomingCallFragmentView).setCallTitle(visible)
        }
    }

    override fun closeScreen() {
        // CloseScreenCommand takes its strategy as a constructor argument, and this call fixes it
        // to AddToEndSingleStrategy. Changing how closing is recorded therefore means editing this
        // line, not the command class.
        val viewCommand = CloseScreenCommand(AddToEndSingleStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.closeScreen()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setCallTitle(visible: Boolean) {
        val viewCommand = SetCallTitleCommand(visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setCallTitle(visible)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
