/*
 * Turns each call on the contact card view into a command object, hands it to the inherited field
 * f, forwards the same call to each view found in the inherited field s, and then hands the
 * command to f a second time, but only when at least one view was called. Each inner command class
 * stores the call's arguments, and its a(view) method repeats the call on a given view. The
 * strategy class given to a command's ViewCommand constructor is either fixed by the command class
 * or chosen by the override that builds it. With Moxy strategies, that choice decides whether the
 * call is kept for views that attach later: AddToEndSingleStrategy keeps only the newest command
 * of a class, OneExecutionStateStrategy keeps it for a single run, and SkipStrategy keeps nothing.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiContactStatus
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

/**
 * Lets a presenter talk to it as if it were an IContactCardView. Every override follows the same
 * order: build a command, call f, call each view, then call f again if any view exists. Adding a
 * method to IContactCardView means adding both a command class and an override here in that same
 * shape.
 */
class `IContactCardView$$State` : MvpViewState<IContactCardView>(), IContactCardView {

    /**
     * Stores the view-mode flag. AddToEndSingleStrategy is fixed here, so in Moxy a newer
     * UpdateViewModeCommand replaces an older one, and replay applies only the latest mode.
     */
    inner class UpdateViewModeCommand(@JvmField val viewMode: Boolean) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        /**
         * Casts the generic MvpView to IContactCardView, so passing any other MvpView throws
         * ClassCastException. Every command's a(view) has this cast-then-call shape.
         */
        override fun a(view: MvpView) {
            (view as IContactCardView).updateViewMode(viewMode)
        }
    }

    /**
     * Keeps the name for replay under AddToEndSingleStrategy. Calling setContactName twice leaves
     * only the second name to replay.
     */
    inner class SetContactNameCommand(@JvmField val name: String) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactName(name)
        }
    }

    /**
     * The strategy comes from the caller rather than being fixed. setContactUnknownName passes
     * AddToEndSingleStrategy. Because this is a different class from SetContactNameCommand, one
     * does not replace the other, and their relative order decides what replay shows last.
     */
    inner class SetContactUnknownNameCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactUnknownName()
        }
    }

    /**
     * The strategy is supplied by setContactAnonymousName, which passes AddToEndSingleStrategy.
     * Like the unknown-name command, it is a separate class from the other name commands.
     */
    inner class SetContactAnonymousNameCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactAnonymousName()
        }
    }

    /**
     * The fields are declared as number, visible, enabled, which differs from the interface order
     * visible, enabled, number. setCallButton(true, false, "100") builds
     * SetCallButtonCommand("100", true, false).
     */
    inner class SetCallButtonCommand(
        @JvmField val number: String,
        @JvmField val visible: Boolean,
        @JvmField val enabled: Boolean
    ) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        /**
         * Puts the arguments back into interface order, so the SetCallButtonCommand("100", true,
         * false) example replays as setCallButton(true, false, "100").
         */
        override fun a(view: MvpView) {
            (view as IContactCardView).setCallButton(visible, enabled, number)
        }
    }

    /**
     * Stores only the SMS button visibility. The newest value replaces earlier ones for replay.
     */
    inner class SetSmsButtonCommand(@JvmField val visible: Boolean) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setSmsButton(visible)
        }
    }

    /**
     * Same shape as the SMS command, but for the message button, in its own class, so the two
     * buttons are replayed independently.
     */
    inner class SetMessageButtonCommand(@JvmField val visible: Boolean) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setMessageButton(visible)
        }
    }

    /**
     * Holds the UiContactStatus reference passed in. The view receives that same object when the
     * command runs.
     */
    inner class ShowPresenceStatusCommand(@JvmField val status: UiContactStatus) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showPresenceStatus(status)
        }
    }

    /**
     * Being a different class from ShowPresenceStatusCommand, it does not replace a queued show
     * command. Whichever of the two was issued later runs later on replay.
     */
    inner class HidePresenceStatusCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).hidePresenceStatus()
        }
    }

    /**
     * Holds the avatar string as given. Nothing in this class checks or changes it.
     */
    inner class SetContactAvatarCommand(@JvmField val avatar: String) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactAvatar(avatar)
        }
    }

    /**
     * Its strategy comes from setContactConferenceAvatar (AddToEndSingleStrategy). It is separate
     * from the default-avatar and avatar-string commands, so each of the three avatar commands
     * keeps its own latest instance.
     */
    inner class SetContactConferenceAvatarCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactConferenceAvatar()
        }
    }

    /**
     * Strategy supplied by setContactDefaultAvatar as AddToEndSingleStrategy. It carries no
     * arguments.
     */
    inner class SetContactDefaultAvatarCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactDefaultAvatar()
        }
    }

    /**
     * The field is typed ArrayList, not List, so the override that builds this command has to cast
     * its List argument.
     */
    inner class SetContactItemsCommand(@JvmField val items: ArrayList<*>) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactItems(items)
        }
    }

    /**
     * Keeps the newest availability flag for replay under AddToEndSingleStrategy.
     */
    inner class SetHGCallHistoryAvailableCommand(@JvmField val available: Boolean) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setHGCallHistoryAvailable(available)
        }
    }

    /**
     * Stores the three enable flags together in one command, so replay restores all three at once
     * from the most recent call.
     */
    inner class SetContactActionsCommand(
        @JvmField val callEnabled: Boolean,
        @JvmField val messageEnabled: Boolean,
        @JvmField val smsEnabled: Boolean
    ) : ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactActions(callEnabled, messageEnabled, smsEnabled)
        }
    }

    /**
     * Holds the favorite flag. Toggling true then false leaves only the false command for replay.
     */
    inner class SetFavoriteValueCommand(@JvmField val favorite: Boolean) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setFavoriteValue(favorite)
        }
    }

    /**
     * The strategy comes from showAvatarSourceChooser as OneExecutionStateStrategy, so in Moxy the
     * chooser is kept for a single run rather than shown again on every reattach.
     */
    inner class ShowAvatarSourceChooserCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showAvatarSourceChooser()
        }
    }

    /**
     * The strategy comes from the override as SkipStrategy, so a view that attaches after the call
     * never receives this notice.
     */
    inner class NotifyAvatarUploadingPermissionErrorCommand(strategy: Class<*>) :
        ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyAvatarUploadingPermissionError()
        }
    }

    /**
     * Built with SkipStrategy by notifyAvatarUnsupportedFormat. Only views attached at call time
     * see it.
     */
    inner class NotifyAvatarUnsupportedFormatCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyAvatarUnsupportedFormat()
        }
    }

    /**
     * SkipStrategy, like the other avatar upload notices. It is a separate class from the
     * with-retry variant below.
     */
    inner class NotifyAvatarUploadingConnectionErrorCommand(strategy: Class<*>) :
        ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyAvatarUploadingConnectionError()
        }
    }

    /**
     * Also built with SkipStrategy. It carries no retry callback itself; whatever retry the view
     * offers is decided by the view.
     */
    inner class NotifyAvatarUploadingConnectionErrorWithRetryCommand(strategy: Class<*>) :
        ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyAvatarUploadingConnectionErrorWithRetry()
        }
    }

    /**
     * SkipStrategy is passed in, so a success notice is shown only to views present when the
     * upload is reported.
     */
    inner class NotifyAvatarUploadedCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyAvatarUploaded()
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so the crop request with this path is delivered for one run
     * and then dropped rather than reopening the cropper on each reattach.
     */
    inner class CropAvatarCommand(@JvmField val path: String) :
        ViewCommand<IContactCardView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).cropAvatar(path)
        }
    }

    /**
     * Built with SkipStrategy by notifySpamCallReported.
     */
    inner class NotifySpamCallReportedCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifySpamCallReported()
        }
    }

    /**
     * Built with SkipStrategy. A view attached later is not told that no app handled the action.
     */
    inner class NotifyAppNotFoundForActionCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyAppNotFoundForAction()
        }
    }

    /**
     * SkipStrategy is fixed here, so the copied-item notice is never kept for replay. The item
     * reference is passed to the view unchanged.
     */
    inner class NotifyContactItemCopiedCommand(@JvmField val item: StringLongClickableItem) :
        ViewCommand<IContactCardView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyContactItemCopied(item)
        }
    }

    /**
     * Uses OneExecutionStateStrategy and keeps the list as given, typed List<*> with no cast,
     * unlike SetContactItemsCommand.
     */
    inner class ShowSmsNumberChooserCommand(@JvmField val numbers: List<*>) :
        ViewCommand<IContactCardView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showSmsNumberChooser(numbers)
        }
    }

    /**
     * Keeps the newest type string for replay.
     */
    inner class SetContactTypeCommand(@JvmField val type: String) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).setContactType(type)
        }
    }

    /**
     * Its strategy comes from notifyCannotOpenContactCard as SkipStrategy.
     */
    inner class NotifyCannotOpenContactCardCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).notifyCannotOpenContactCard()
        }
    }

    /**
     * Fixed to AddToEndSingleStrategy, so the spam report confirmation for the latest record is
     * kept for replay. A second call replaces the first record.
     */
    inner class ConfirmSendingSpamReportCommand(@JvmField val record: CallLogRecord) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).confirmSendingSpamReport(record)
        }
    }

    /**
     * Same shape as the spam confirmation: the latest number to confirm replaces any earlier one
     * under AddToEndSingleStrategy.
     */
    inner class ConfirmBlockingNumberCommand(@JvmField val number: String) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).confirmBlockingNumber(number)
        }
    }

    /**
     * Holds the retry lambda reference. It is never invoked here; only the view decides whether to
     * call it. SkipStrategy means the error is not kept for later views.
     */
    inner class ShowErrorWithRetryActionCommand(@JvmField val messageId: Int, @JvmField val retryAction: () -> Unit) :
        ViewCommand<IContactCardView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showErrorWithRetryAction(messageId, retryAction)
        }
    }

    /**
     * The Int progress overload, with SkipStrategy fixed, so a progress value is shown only to
     * views attached at call time.
     */
    inner class ShowProgressCommand(@JvmField val progress: Int) :
        ViewCommand<IContactCardView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showProgress(progress)
        }
    }

    /**
     * The strategy comes from hideProgress as SkipStrategy.
     */
    inner class HideProgressCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).hideProgress()
        }
    }

    /**
     * Handles the Boolean overload of showProgress; the suffix keeps it apart from
     * ShowProgressCommand. Unlike the Int version, it uses AddToEndSingleStrategy, so the latest
     * visibility flag is replayed.
     */
    inner class ShowProgress1Command(@JvmField val visible: Boolean) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showProgress(visible)
        }
    }

    /**
     * OneExecutionStateStrategy fixed, so the phone chooser for this UiContact is started for one
     * run and not restarted on each reattach.
     */
    inner class StartPhoneChooserCommand(@JvmField val contact: UiContact) :
        ViewCommand<IContactCardView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).startPhoneChooser(contact)
        }
    }

    /**
     * SkipStrategy fixed, so the loading flag is not replayed. A view attached mid-load does not
     * learn that loading is in progress.
     */
    inner class ShowHuntGroupStatusLoadingCommand(@JvmField val loading: Boolean) :
        ViewCommand<IContactCardView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showHuntGroupStatusLoading(loading)
        }
    }

    /**
     * Built with SkipStrategy by showHuntGroupStatusError.
     */
    inner class ShowHuntGroupStatusErrorCommand(strategy: Class<*>) : ViewCommand<IContactCardView>(strategy) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showHuntGroupStatusError()
        }
    }

    /**
     * Holds the AdvancedGroupStatus reference. AddToEndSingleStrategy keeps only the newest status
     * for replay.
     */
    inner class ShowHuntGroupStatusCommand(@JvmField val status: AdvancedGroupStatus) :
        ViewCommand<IContactCardView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showHuntGroupStatus(status)
        }
    }

    /**
     * OneExecutionStateStrategy fixed. Both the message and the finish flag are stored and handed
     * to the view unchanged.
     */
    inner class ShowCallsDisabledDialogCommand(@JvmField val message: String, @JvmField val finish: Boolean) :
        ViewCommand<IContactCardView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IContactCardView).showCallsDisabledDialog(message, finish)
        }
    }

    /**
     * Worked case: with two views in s, updateViewMode(true) builds one command, calls f once,
     * calls updateViewMode(true) on both views, then calls f again. With s empty or null, only the
     * first f call happens.
     */
    override fun updateViewMode(viewMode: Boolean) {
        val command = UpdateViewModeCommand(viewMode)
        val viewCommands = this.f
        // This call runs before any view is touched and happens even when no view is attached, so
        // the command is registered with f in every case.
        viewCommands.a(command).b(viewCommands.a, command)
        // A null set is treated the same as an empty one.
        val views = this.s
        if (views != null && !views.isEmpty()) {
            // Each view gets the original arguments directly, not through command.a(view).
            for (view in views) {
                view.updateViewMode(viewMode)
            }
            // Reached only when at least one view was called. With no views, the command sees only
            // the first f call.
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * Same record-forward-record order as updateViewMode, carrying the name string.
     */
    override fun setContactName(name: String) {
        val command = SetContactNameCommand(name)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactName(name)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactUnknownName() {
        // The strategy is picked here rather than in the command class. Changing it changes how
        // this call is kept for replay.
        val command = SetContactUnknownNameCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactUnknownName()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactAnonymousName() {
        // Passes AddToEndSingleStrategy, matching setContactUnknownName.
        val command = SetContactAnonymousNameCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactAnonymousName()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * The interface order is visible, enabled, number, but the command constructor takes number
     * first. Keep both orders in step if either changes.
     */
    override fun setCallButton(visible: Boolean, enabled: Boolean, number: String) {
        val command = SetCallButtonCommand(number, visible, enabled)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setCallButton(visible, enabled, number)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * Records and forwards the SMS button flag in the shared order.
     */
    override fun setSmsButton(visible: Boolean) {
        val command = SetSmsButtonCommand(visible)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setSmsButton(visible)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setMessageButton(visible: Boolean) {
        val command = SetMessageButtonCommand(visible)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setMessageButton(visible)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * The same status object goes into the command and to each view.
     */
    override fun showPresenceStatus(status: UiContactStatus) {
        val command = ShowPresenceStatusCommand(status)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showPresenceStatus(status)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun hidePresenceStatus() {
        // AddToEndSingleStrategy is passed in here, so a hide call stays queued alongside any show
        // call instead of replacing it.
        val command = HidePresenceStatusCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.hidePresenceStatus()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactAvatar(avatar: String) {
        val command = SetContactAvatarCommand(avatar)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactAvatar(avatar)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactConferenceAvatar() {
        // Conference and default avatars each pass AddToEndSingleStrategy from their override.
        val command = SetContactConferenceAvatarCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactConferenceAvatar()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactDefaultAvatar() {
        val command = SetContactDefaultAvatarCommand(AddToEndSingleStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactDefaultAvatar()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactItems(items: List<*>) {
        // The caller must pass an ArrayList at runtime. Any other List makes this cast throw
        // ClassCastException before f or any view is called.
        val command = SetContactItemsCommand(items as ArrayList<*>)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                // Views receive the original items reference, the same object stored in the
                // command.
                view.setContactItems(items)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setHGCallHistoryAvailable(available: Boolean) {
        val command = SetHGCallHistoryAvailableCommand(available)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setHGCallHistoryAvailable(available)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * All three flags travel together into one command and one view call.
     */
    override fun setContactActions(callEnabled: Boolean, messageEnabled: Boolean, smsEnabled: Boolean) {
        val command = SetContactActionsCommand(callEnabled, messageEnabled, smsEnabled)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactActions(callEnabled, messageEnabled, smsEnabled)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setFavoriteValue(favorite: Boolean) {
        val command = SetFavoriteValueCommand(favorite)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setFavoriteValue(favorite)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showAvatarSourceChooser() {
        // OneExecutionStateStrategy chosen here, unlike the surrounding setters, because showing
        // the chooser is a one-time action.
        val command = ShowAvatarSourceChooserCommand(OneExecutionStateStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showAvatarSourceChooser()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyAvatarUploadingPermissionError() {
        // SkipStrategy is passed for each avatar upload notice from here through
        // notifyAvatarUploaded.
        val command = NotifyAvatarUploadingPermissionErrorCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyAvatarUploadingPermissionError()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyAvatarUnsupportedFormat() {
        val command = NotifyAvatarUnsupportedFormatCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyAvatarUnsupportedFormat()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyAvatarUploadingConnectionError() {
        val command = NotifyAvatarUploadingConnectionErrorCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyAvatarUploadingConnectionError()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyAvatarUploadingConnectionErrorWithRetry() {
        val command = NotifyAvatarUploadingConnectionErrorWithRetryCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyAvatarUploadingConnectionErrorWithRetry()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyAvatarUploaded() {
        val command = NotifyAvatarUploadedCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyAvatarUploaded()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun cropAvatar(path: String) {
        // The path string is stored and forwarded unchanged. Nothing here checks that it exists.
        val command = CropAvatarCommand(path)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.cropAvatar(path)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifySpamCallReported() {
        // SkipStrategy is passed, so only currently attached views report the spam call.
        val command = NotifySpamCallReportedCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifySpamCallReported()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyAppNotFoundForAction() {
        val command = NotifyAppNotFoundForActionCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyAppNotFoundForAction()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyContactItemCopied(item: StringLongClickableItem) {
        // The command class fixes SkipStrategy, so no strategy argument is passed here.
        val command = NotifyContactItemCopiedCommand(item)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyContactItemCopied(item)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showSmsNumberChooser(numbers: List<*>) {
        // Any List is accepted here with no cast, unlike setContactItems.
        val command = ShowSmsNumberChooserCommand(numbers)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showSmsNumberChooser(numbers)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun setContactType(type: String) {
        val command = SetContactTypeCommand(type)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.setContactType(type)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun notifyCannotOpenContactCard() {
        // SkipStrategy: a view attached after the failure is not told the card could not open.
        val command = NotifyCannotOpenContactCardCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.notifyCannotOpenContactCard()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    /**
     * The same CallLogRecord reference goes into the command and to each view.
     */
    override fun confirmSendingSpamReport(record: CallLogRecord) {
        val command = ConfirmSendingSpamReportCommand(record)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.confirmSendingSpamReport(record)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun confirmBlockingNumber(number: String) {
        val command = ConfirmBlockingNumberCommand(number)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.confirmBlockingNumber(number)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showErrorWithRetryAction(messageId: Int, retryAction: () -> Unit) {
        // Every attached view receives the same retryAction instance, so if several views invoke
        // it, it runs once per invocation.
        val command = ShowErrorWithRetryActionCommand(messageId, retryAction)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showErrorWithRetryAction(messageId, retryAction)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showProgress(progress: Int) {
        // The Int overload. It is recorded with ShowProgressCommand, not ShowProgress1Command, so
        // its replay behavior differs from the Boolean overload below.
        val command = ShowProgressCommand(progress)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showProgress(progress)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun hideProgress() {
        // SkipStrategy, so a hide is not replayed. This mirrors the Int showProgress, which is not
        // replayed either.
        val command = HideProgressCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.hideProgress()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showProgress(visible: Boolean) {
        // The Boolean overload uses ShowProgress1Command. Kotlin picks this method or the Int one
        // from the argument's type.
        val command = ShowProgress1Command(visible)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showProgress(visible)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun startPhoneChooser(contact: UiContact) {
        val command = StartPhoneChooserCommand(contact)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.startPhoneChooser(contact)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showHuntGroupStatusLoading(loading: Boolean) {
        // The loading flag is forwarded only to views present now, because its command uses
        // SkipStrategy.
        val command = ShowHuntGroupStatusLoadingCommand(loading)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showHuntGroupStatusLoading(loading)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showHuntGroupStatusError() {
        // SkipStrategy is passed in, matching the loading command rather than the status command.
        val command = ShowHuntGroupStatusErrorCommand(SkipStrategy::class.java)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showHuntGroupStatusError()
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showHuntGroupStatus(status: AdvancedGroupStatus) {
        // The newest status is kept for replay, while loading and error calls are not. A
        // reattached view may therefore see a status without the loading or error state that
        // followed it.
        val command = ShowHuntGroupStatusCommand(status)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showHuntGroupStatus(status)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }

    override fun showCallsDisabledDialog(message: String, finish: Boolean) {
        // Forwards the message and finish flag in the same order the command stores them, with no
        // reordering needed.
        val command = ShowCallsDisabledDialogCommand(message, finish)
        val viewCommands = this.f
        viewCommands.a(command).b(viewCommands.a, command)
        val views = this.s
        if (views != null && !views.isEmpty()) {
            for (view in views) {
                view.showCallsDisabledDialog(message, finish)
            }
            viewCommands.a(command).a(viewCommands.a, command)
        }
    }
}
