/*
 * Records and forwards INewSmsChannelNameView calls for the new-channel screen: enabling create,
 * showing and hiding a progress dialog, and showing an error. Each public method builds a command
 * and passes it to f.a(...).b. It then calls the view method on every view in s and passes the
 * command to f.a(...).a, skipping those two steps when s is null or empty. The error and progress
 * commands store no message. Their a(view) always passes fixed string resources, and the public
 * methods forward those same resources rather than the messageRes they receive.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.R

class `INewSmsChannelNameView$$State` : MvpViewState<INewSmsChannelNameView>(), INewSmsChannelNameView {
    // Never dispatched; applying it always throws.
    inner class SetChannelNameCommand protected constructor() : ViewCommand<INewSmsChannelNameView>(null) {
        override fun a(view: MvpView) {
            view as INewSmsChannelNameView
            throw NullPointerException()
        }
    }

    /**
     * The only command here that stores a value; a(view) replays the same enabled flag.
     */
    inner class SetCreateEnabledCommand(
        @JvmField val enabled: Boolean
    ) : ViewCommand<INewSmsChannelNameView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as INewSmsChannelNameView).setCreateEnabled(enabled)
        }
    }

    /**
     * No message field exists, so a(view) always shows R.string.sms_channel_creating.
     */
    inner class ShowProgressDialogCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<INewSmsChannelNameView>(strategy) {
        override fun a(view: MvpView) {
            (view as INewSmsChannelNameView).showProgressDialog(R.string.sms_channel_creating)
        }
    }

    inner class HideProgressDialogCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<INewSmsChannelNameView>(strategy) {
        override fun a(view: MvpView) {
            (view as INewSmsChannelNameView).hideProgressDialog()
        }
    }

    /**
     * Also stores no message; a(view) always shows R.string.sms_channel_create_error.
     */
    inner class ShowErrorCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<INewSmsChannelNameView>(strategy) {
        override fun a(view: MvpView) {
            (view as INewSmsChannelNameView).showError(R.string.sms_channel_create_error)
        }
    }

    // Never dispatched; applying it always throws.
    inner class ShowError1Command protected constructor() : ViewCommand<INewSmsChannelNameView>(null) {
        override fun a(view: MvpView) {
            view as INewSmsChannelNameView
            throw NullPointerException()
        }
    }

    override fun setCreateEnabled(enabled: Boolean) {
        val viewCommand = SetCreateEnabledCommand(enabled)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setCreateEnabled(enabled)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * messageRes is neither stored nor forwarded, so views and a(view) both get
     * R.string.sms_channel_create_error. This is the only command in this class built with
     * OneExecutionStateStrategy; the other three use AddToEndSingleStrategy.
     */
    override fun showError(messageRes: Int) {
        val viewCommand = ShowErrorCommand(OneExecutionStateStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showError(R.string.sms_channel_create_error)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * As with showError, whatever messageRes arrives, views receive R.string.sms_channel_creating.
     */
    override fun showProgressDialog(messageRes: Int) {
        val viewCommand = ShowProgressDialogCommand(AddToEndSingleStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showProgressDialog(R.string.sms_channel_creating)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * Hiding is a separate command class from showing, each built with AddToEndSingleStrategy and
     * passed through f.a(...).b and f.a(...).a on its own.
     */
    override fun hideProgressDialog() {
        val viewCommand = HideProgressDialogCommand(AddToEndSingleStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.hideProgressDialog()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
