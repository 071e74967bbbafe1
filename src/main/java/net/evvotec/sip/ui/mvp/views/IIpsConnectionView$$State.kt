/*
 * Records and forwards the three title calls of IIpsConnectionView: the app title, the connecting
 * title, and a custom title with text. Each method builds a command with AddToEndSingleStrategy
 * and passes it to f.a(...).b. It then calls the same method on every view in s and passes the
 * command to f.a(...).a. The view calls and f.a(...).a are skipped when s is null or empty.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IIpsConnectionView$$State` : MvpViewState<IIpsConnectionView>(), IIpsConnectionView {
    inner class SetAppTitleShownCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<IIpsConnectionView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IIpsConnectionView).setAppTitleShown(visible)
        }
    }

    /**
     * The constructor takes title before visible, while a(view) calls setTitleShown(visible,
     * title). Both the field order and the call order must be kept as they are when editing.
     */
    inner class SetTitleShownCommand(
        @JvmField val title: CharSequence,
        @JvmField val visible: Boolean
    ) : ViewCommand<IIpsConnectionView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IIpsConnectionView).setTitleShown(visible, title)
        }
    }

    inner class SetConnectingTitleShownCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<IIpsConnectionView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IIpsConnectionView).setConnectingTitleShown(visible)
        }
    }

    override fun setAppTitleShown(visible: Boolean) {
        val viewCommand = SetAppTitleShownCommand(visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setAppTitleShown(visible)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setConnectingTitleShown(visible: Boolean) {
        val viewCommand = SetConnectingTitleShownCommand(visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setConnectingTitleShown(visible)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setTitleShown(visible: Boolean, title: CharSequence) {
        // Arguments go in the constructor's order, title first, which reverses the method's own
        // parameter order. Because CharSequence and Boolean differ, a swap here would fail to
        // compile rather than mix the values up.
        val viewCommand = SetTitleShownCommand(title, visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setTitleShown(visible, title)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
