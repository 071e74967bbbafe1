/*
 * Turns each call that the voicemail screen's presenter makes into a command object that holds the
 * call's arguments, and forwards the call to the attached views. Every interface override follows
 * the same steps. It builds one inner command with a strategy class and passes it to
 * f.a(command).b(...). Only when s is non-null and non-empty does it call the same method on each
 * element of s, and then it passes the command to f.a(command).a(...). Each command's a method
 * replays the call later by casting the MvpView it is given to IVoicemailView and calling the
 * matching method with the stored arguments.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import java.util.LinkedHashSet
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.mvp.presenters.ConfirmBlockingNumberCallback

/**
 * Extends MvpViewState for IVoicemailView and also implements IVoicemailView, so a presenter can
 * call it exactly as it would call a view. Every override below uses the inherited members f and s
 * in the same order.
 */
class `IVoicemailView$$State` : MvpViewState<IVoicemailView>(), IVoicemailView {
    /**
     * Keeps the list position and callback for one blocking confirmation.
     * OneExecutionStateStrategy is the Moxy strategy for a command that runs once, not one that is
     * replayed as lasting screen state.
     */
    inner class ConfirmBlockingNumberCommand(
        val position: Int,
        val callback: ConfirmBlockingNumberCallback
    ) : ViewCommand<IVoicemailView>(OneExecutionStateStrategy::class.java) {
        /**
         * On replay the view arrives typed as MvpView and must be an IVoicemailView. If it is not,
         * the cast throws ClassCastException before the view is touched, and the same holds in
         * every command below.
         */
        override fun a(view: MvpView) {
            (view as IVoicemailView).confirmBlockingNumber(this.position, this.callback)
        }
    }

    /**
     * Unlike the commands that carry arguments, this one takes its strategy as a constructor
     * parameter; hideMultiSelectActions always passes AddToEndSingleStrategy.
     */
    inner class HideMultiSelectActionsCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).hideMultiSelectActions()
        }
    }

    /**
     * Carries no data, so the whole effect is the hideSpaceMessage call; its strategy comes from
     * the caller, which is hideSpaceMessage with AddToEndSingleStrategy.
     */
    inner class HideSpaceMessageCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).hideSpaceMessage()
        }
    }

    /**
     * With SkipStrategy this call is aimed at the views attached when makeCallByPhone runs. In
     * Moxy such commands are not kept for replay, so a view that attaches later does not dial the
     * number again.
     */
    inner class MakeCallByPhoneCommand(val phone: String) :
        ViewCommand<IVoicemailView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).makeCallByPhone(this.phone)
        }
    }

    /**
     * Also uses SkipStrategy, so the info object reaches only the views present at the moment
     * onVoicemailServiceInfoUpdated is called.
     */
    inner class OnVoicemailServiceInfoUpdatedCommand(
        val info: VoicemailsServiceInfo
    ) : ViewCommand<IVoicemailView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).onVoicemailServiceInfoUpdated(this.info)
        }
    }

    /**
     * Captures no item or index, so which item is reloaded depends only on the view's own state at
     * the time a runs.
     */
    inner class ReloadCurrentItemTranscriptionCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).reloadCurrentItemTranscription()
        }
    }

    /**
     * No arguments are captured. The strategy is supplied by scrollVoicemailsToTop, which passes
     * AddToEndSingleStrategy.
     */
    inner class ScrollVoicemailsToTopCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).scrollVoicemailsToTop()
        }
    }

    /**
     * With AddToEndSingleStrategy only the newest value of this command class should stay queued.
     * For example, calling with true and then false leaves a newly attached view with the footer
     * progress hidden.
     */
    inner class SetFooterProgressShownCommand(val progressShown: Boolean) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).setFooterProgressShown(this.progressShown)
        }
    }

    /**
     * Stores the style reference as given. The same AddToEndSingleStrategy rule applies, so the
     * last style set is the one a later view receives.
     */
    inner class SetLoadingViewStyleCommand(val style: LoadingViewStyle) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).setLoadingViewStyle(this.style)
        }
    }

    /**
     * Holds the mode flag for replay. It is a separate class from the show and hide multi-select
     * action commands, so each of these is queued under its own class.
     */
    inner class SetMultiSelectModeCommand(val multiSelectMode: Boolean) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).setMultiSelectMode(this.multiSelectMode)
        }
    }

    /**
     * The enabled flag is stored unchanged. Calling with false and then true leaves true as the
     * value replayed to a view that attaches afterwards.
     */
    inner class SetPlayControlsEnabledCommand(val enabled: Boolean) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).setPlayControlsEnabled(this.enabled)
        }
    }

    /**
     * Keeps the caller's list object itself, not a copy. Changes made to that list after
     * setVoicemailList returns are what a later replay through a will show.
     */
    inner class SetVoicemailListCommand(val list: List<Voicemail>) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).setVoicemailList(this.list)
        }
    }

    /**
     * The array reference is stored as is, and SkipStrategy limits the share action to the views
     * attached at call time.
     */
    inner class ShareVoicemailsCommand(val voicemails: Array<Voicemail>) :
        ViewCommand<IVoicemailView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).shareVoicemails(this.voicemails)
        }
    }

    /**
     * Holds the selected ids for a one-time delete confirmation. The IntArray is not copied, so
     * later writes to it are visible if the command runs again.
     */
    inner class ShowConfirmDeleteDialogForSelectedCommand(val selectedIds: IntArray) :
        ViewCommand<IVoicemailView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showConfirmDeleteDialogForSelected(this.selectedIds)
        }
    }

    /**
     * Single-item variant of the delete confirmation, identified by list position only. It uses
     * the same OneExecutionStateStrategy as the multi-select variant.
     */
    inner class ShowConfirmDeleteDialogForSingleCommand(val position: Int) :
        ViewCommand<IVoicemailView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showConfirmDeleteDialogForSingle(this.position)
        }
    }

    /**
     * The field is typed as LinkedHashSet, so the insertion order of the actions is kept for the
     * view; the constructor therefore needs that exact class, not any Set.
     */
    inner class ShowMultiSelectActionsCommand(
        val position: Int,
        val actions: LinkedHashSet<IVoicemailMultiSelectAction>
    ) : ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showMultiSelectActions(this.position, this.actions)
        }
    }

    inner class ShowProgressCommand protected constructor() :
        ViewCommand<IVoicemailView>(null) {
        // Applying this command always throws.
        override fun a(view: MvpView) {
            view as IVoicemailView
            throw NullPointerException()
        }
    }

    /**
     * The operation result is shown only to the views attached at the moment of the call, because
     * of SkipStrategy.
     */
    inner class ShowSnackWithOperationResultCommand(val result: ActionResult) :
        ViewCommand<IVoicemailView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showSnackWithOperationResult(this.result)
        }
    }

    /**
     * Strategy supplied by showSpaceErrorMessage, which passes AddToEndSingleStrategy, like the
     * warning and hide-space commands.
     */
    inner class ShowSpaceErrorMessageCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showSpaceErrorMessage()
        }
    }

    /**
     * Separate class from the error variant, so a queued warning and a queued error are tracked as
     * different command types.
     */
    inner class ShowSpaceWarningMessageCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showSpaceWarningMessage()
        }
    }

    /**
     * Stores the message as an Int resource id, not as text; the view resolves it when a runs.
     */
    inner class ShowToastCommand(val messageResId: Int) :
        ViewCommand<IVoicemailView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).showToast(this.messageResId)
        }
    }

    /**
     * Start and stop are two distinct classes, both given AddToEndSingleStrategy by their factory
     * methods.
     */
    inner class StartProximitySensorCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).startProximitySensor()
        }
    }

    inner class StopProximitySensorCommand(strategy: Class<*>) :
        ViewCommand<IVoicemailView>(strategy) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).stopProximitySensor()
        }
    }

    /**
     * Playing state is tracked per Item. Only the item object is stored, and the view reads
     * whatever that object holds when a runs.
     */
    inner class UpdateIsVoicemailPlayingCommand(val item: Item) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).updateIsVoicemailPlaying(this.item)
        }
    }

    /**
     * Works like the playing-state command but for the speaker selection. It is a separate class,
     * so the two do not share a queue slot.
     */
    inner class UpdateIsVoicemailSpeakerSelectedCommand(val item: Item) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).updateIsVoicemailSpeakerSelected(this.item)
        }
    }

    /**
     * Needs a LinkedHashSet so the menu actions keep their insertion order when replayed.
     */
    inner class UpdateOptionMenuCommand(
        val menuItems: LinkedHashSet<IVoicemailOptionMenuAction>
    ) : ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).updateOptionMenu(this.menuItems)
        }
    }

    /**
     * Unlike the other Item commands, this one uses SkipStrategy, so a whole-item refresh reaches
     * only views attached at call time.
     */
    inner class UpdateVoicemailItemCommand(val item: Item) :
        ViewCommand<IVoicemailView>(SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).updateVoicemailItem(this.item)
        }
    }

    /**
     * A separate class from SetVoicemailListCommand, so a pending set and a pending update are
     * held as different command types.
     */
    inner class UpdateVoicemailListCommand(val list: List<Voicemail>) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).updateVoicemailList(this.list)
        }
    }

    /**
     * Progress updates use AddToEndSingleStrategy, so a burst of calls should leave one progress
     * command: the last item passed.
     */
    inner class UpdateVoicemailPlayingProgressCommand(val item: Item) :
        ViewCommand<IVoicemailView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IVoicemailView).updateVoicemailPlayingProgress(this.item)
        }
    }

    /**
     * For example, with two views in s both receive confirmBlockingNumber(3, callback) in
     * iteration order and the closing f.a(...).a(...) call runs once. With s null or empty, only
     * the first f.a(...).b(...) call happens.
     */
    override fun confirmBlockingNumber(position: Int, callback: () -> Unit) {
        // callback is declared as () -> Unit but must really be a ConfirmBlockingNumberCallback.
        // Any other function makes this cast throw ClassCastException before the command is stored
        // or any view is called.
        val confirmBlockingNumberCommand = ConfirmBlockingNumberCommand(position, callback as ConfirmBlockingNumberCallback)
        // The command goes to f before any view is reached, so it is registered even when no view
        // is attached.
        this.f.a(confirmBlockingNumberCommand).b(this.f.a, confirmBlockingNumberCommand)
        // This check also guards the closing call, so the command is passed to f.a(...).a(...)
        // only after at least one view has run it.
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                // Views receive the original callback parameter; it is the same object held by the
                // command, since a cast never copies.
                view.confirmBlockingNumber(position, callback)
            }
            this.f.a(confirmBlockingNumberCommand).a(this.f.a, confirmBlockingNumberCommand)
        }
    }

    override fun hideMultiSelectActions() {
        // The strategy is chosen here rather than in the command class. Changing this argument
        // changes how the hide call is kept.
        val hideMultiSelectActionsCommand = HideMultiSelectActionsCommand(AddToEndSingleStrategy::class.java)
        this.f.a(hideMultiSelectActionsCommand).b(this.f.a, hideMultiSelectActionsCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.hideMultiSelectActions()
            }
            this.f.a(hideMultiSelectActionsCommand).a(this.f.a, hideMultiSelectActionsCommand)
        }
    }

    override fun hideSpaceMessage() {
        // Gets the same AddToEndSingleStrategy as both show-space commands, so all three
        // space-message calls are handled alike.
        val hideSpaceMessageCommand = HideSpaceMessageCommand(AddToEndSingleStrategy::class.java)
        this.f.a(hideSpaceMessageCommand).b(this.f.a, hideSpaceMessageCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.hideSpaceMessage()
            }
            this.f.a(hideSpaceMessageCommand).a(this.f.a, hideSpaceMessageCommand)
        }
    }

    override fun makeCallByPhone(phone: String) {
        // The phone string goes unchanged into the command and to every view, with no check for an
        // empty value.
        val makeCallByPhoneCommand = MakeCallByPhoneCommand(phone)
        this.f.a(makeCallByPhoneCommand).b(this.f.a, makeCallByPhoneCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.makeCallByPhone(phone)
            }
            this.f.a(makeCallByPhoneCommand).a(this.f.a, makeCallByPhoneCommand)
        }
    }

    override fun onVoicemailServiceInfoUpdated(info: VoicemailsServiceInfo) {
        // The info reaches views only through the loop here. Given SkipStrategy, a view that
        // attaches after this call gets no service info from this command.
        val onVoicemailServiceInfoUpdatedCommand = OnVoicemailServiceInfoUpdatedCommand(info)
        this.f.a(onVoicemailServiceInfoUpdatedCommand).b(this.f.a, onVoicemailServiceInfoUpdatedCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.onVoicemailServiceInfoUpdated(info)
            }
            this.f.a(onVoicemailServiceInfoUpdatedCommand).a(this.f.a, onVoicemailServiceInfoUpdatedCommand)
        }
    }

    override fun reloadCurrentItemTranscription() {
        // Passes AddToEndSingleStrategy even though the command carries no data. What varies
        // between calls is only when they happen.
        val reloadCurrentItemTranscriptionCommand = ReloadCurrentItemTranscriptionCommand(AddToEndSingleStrategy::class.java)
        this.f.a(reloadCurrentItemTranscriptionCommand).b(this.f.a, reloadCurrentItemTranscriptionCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.reloadCurrentItemTranscription()
            }
            this.f.a(reloadCurrentItemTranscriptionCommand).a(this.f.a, reloadCurrentItemTranscriptionCommand)
        }
    }

    override fun scrollVoicemailsToTop() {
        val scrollVoicemailsToTopCommand = ScrollVoicemailsToTopCommand(AddToEndSingleStrategy::class.java)
        this.f.a(scrollVoicemailsToTopCommand).b(this.f.a, scrollVoicemailsToTopCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.scrollVoicemailsToTop()
            }
            this.f.a(scrollVoicemailsToTopCommand).a(this.f.a, scrollVoicemailsToTopCommand)
        }
    }

    override fun setFooterProgressShown(progressShown: Boolean) {
        // Fans out the flag to every current view. For example, setFooterProgressShown(true) with
        // one view calls that view once and then closes the command in f.
        val setFooterProgressShownCommand = SetFooterProgressShownCommand(progressShown)
        this.f.a(setFooterProgressShownCommand).b(this.f.a, setFooterProgressShownCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.setFooterProgressShown(progressShown)
            }
            this.f.a(setFooterProgressShownCommand).a(this.f.a, setFooterProgressShownCommand)
        }
    }

    override fun setLoadingViewStyle(style: LoadingViewStyle) {
        // The style object is shared between the stored command and every view call; none of them
        // gets a copy.
        val setLoadingViewStyleCommand = SetLoadingViewStyleCommand(style)
        this.f.a(setLoadingViewStyleCommand).b(this.f.a, setLoadingViewStyleCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.setLoadingViewStyle(style)
            }
            this.f.a(setLoadingViewStyleCommand).a(this.f.a, setLoadingViewStyleCommand)
        }
    }

    override fun setMultiSelectMode(multiSelectMode: Boolean) {
        // The mode reaches each view synchronously in the loop, in the order that s iterates.
        val setMultiSelectModeCommand = SetMultiSelectModeCommand(multiSelectMode)
        this.f.a(setMultiSelectModeCommand).b(this.f.a, setMultiSelectModeCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.setMultiSelectMode(multiSelectMode)
            }
            this.f.a(setMultiSelectModeCommand).a(this.f.a, setMultiSelectModeCommand)
        }
    }

    override fun setPlayControlsEnabled(enabled: Boolean) {
        // The same flag value is used for the stored command and for each view, so replay and live
        // calls always agree.
        val setPlayControlsEnabledCommand = SetPlayControlsEnabledCommand(enabled)
        this.f.a(setPlayControlsEnabledCommand).b(this.f.a, setPlayControlsEnabledCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.setPlayControlsEnabled(enabled)
            }
            this.f.a(setPlayControlsEnabledCommand).a(this.f.a, setPlayControlsEnabledCommand)
        }
    }

    override fun setVoicemailList(list: List<Voicemail>) {
        // The same list reference goes to the command and to every view, so all of them see any
        // later changes to it.
        val setVoicemailListCommand = SetVoicemailListCommand(list)
        this.f.a(setVoicemailListCommand).b(this.f.a, setVoicemailListCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.setVoicemailList(list)
            }
            this.f.a(setVoicemailListCommand).a(this.f.a, setVoicemailListCommand)
        }
    }

    override fun shareVoicemails(voicemails: Array<Voicemail>) {
        // Each attached view gets the same array. With SkipStrategy nothing is left for a later
        // view to share again.
        val shareVoicemailsCommand = ShareVoicemailsCommand(voicemails)
        this.f.a(shareVoicemailsCommand).b(this.f.a, shareVoicemailsCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.shareVoicemails(voicemails)
            }
            this.f.a(shareVoicemailsCommand).a(this.f.a, shareVoicemailsCommand)
        }
    }

    override fun showConfirmDeleteDialogForSelected(selectedIds: IntArray) {
        // selectedIds is forwarded unchanged to both the command and the views; an empty array is
        // passed along without a check.
        val showConfirmDeleteDialogForSelectedCommand = ShowConfirmDeleteDialogForSelectedCommand(selectedIds)
        this.f.a(showConfirmDeleteDialogForSelectedCommand).b(this.f.a, showConfirmDeleteDialogForSelectedCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.showConfirmDeleteDialogForSelected(selectedIds)
            }
            this.f.a(showConfirmDeleteDialogForSelectedCommand).a(this.f.a, showConfirmDeleteDialogForSelectedCommand)
        }
    }

    override fun showConfirmDeleteDialogForSingle(position: Int) {
        // The position is passed through as given; this code does not check the range.
        val showConfirmDeleteDialogForSingleCommand = ShowConfirmDeleteDialogForSingleCommand(position)
        this.f.a(showConfirmDeleteDialogForSingleCommand).b(this.f.a, showConfirmDeleteDialogForSingleCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.showConfirmDeleteDialogForSingle(position)
            }
            this.f.a(showConfirmDeleteDialogForSingleCommand).a(this.f.a, showConfirmDeleteDialogForSingleCommand)
        }
    }

    override fun showMultiSelectActions(position: Int, actions: Set<IVoicemailMultiSelectAction>) {
        // actions is declared as Set but must be a java.util.LinkedHashSet at runtime. Kotlin's
        // emptySet() and single-element setOf(x) return other classes, so passing them throws
        // ClassCastException here before any view sees the actions.
        val showMultiSelectActionsCommand = ShowMultiSelectActionsCommand(position, actions as LinkedHashSet<IVoicemailMultiSelectAction>)
        this.f.a(showMultiSelectActionsCommand).b(this.f.a, showMultiSelectActionsCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                // Views get the set as the caller passed it, which is the same object stored in
                // the command.
                view.showMultiSelectActions(position, actions)
            }
            this.f.a(showMultiSelectActionsCommand).a(this.f.a, showMultiSelectActionsCommand)
        }
    }

    override fun showSnackWithOperationResult(result: ActionResult) {
        // The result is delivered only in this loop to the views attached now, because of
        // SkipStrategy.
        val showSnackWithOperationResultCommand = ShowSnackWithOperationResultCommand(result)
        this.f.a(showSnackWithOperationResultCommand).b(this.f.a, showSnackWithOperationResultCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.showSnackWithOperationResult(result)
            }
            this.f.a(showSnackWithOperationResultCommand).a(this.f.a, showSnackWithOperationResultCommand)
        }
    }

    override fun showSpaceErrorMessage() {
        // Uses AddToEndSingleStrategy, the same strategy as the warning and hide variants.
        val showSpaceErrorMessageCommand = ShowSpaceErrorMessageCommand(AddToEndSingleStrategy::class.java)
        this.f.a(showSpaceErrorMessageCommand).b(this.f.a, showSpaceErrorMessageCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.showSpaceErrorMessage()
            }
            this.f.a(showSpaceErrorMessageCommand).a(this.f.a, showSpaceErrorMessageCommand)
        }
    }

    override fun showSpaceWarningMessage() {
        val showSpaceWarningMessageCommand = ShowSpaceWarningMessageCommand(AddToEndSingleStrategy::class.java)
        this.f.a(showSpaceWarningMessageCommand).b(this.f.a, showSpaceWarningMessageCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.showSpaceWarningMessage()
            }
            this.f.a(showSpaceWarningMessageCommand).a(this.f.a, showSpaceWarningMessageCommand)
        }
    }

    override fun showToast(messageResId: Int) {
        // Only the resource id travels; each attached view turns it into a toast itself.
        val showToastCommand = ShowToastCommand(messageResId)
        this.f.a(showToastCommand).b(this.f.a, showToastCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.showToast(messageResId)
            }
            this.f.a(showToastCommand).a(this.f.a, showToastCommand)
        }
    }

    override fun startProximitySensor() {
        // Start and stop each build their own command class with AddToEndSingleStrategy, so the
        // calls are recorded as two separate command types.
        val startProximitySensorCommand = StartProximitySensorCommand(AddToEndSingleStrategy::class.java)
        this.f.a(startProximitySensorCommand).b(this.f.a, startProximitySensorCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.startProximitySensor()
            }
            this.f.a(startProximitySensorCommand).a(this.f.a, startProximitySensorCommand)
        }
    }

    override fun stopProximitySensor() {
        val stopProximitySensorCommand = StopProximitySensorCommand(AddToEndSingleStrategy::class.java)
        this.f.a(stopProximitySensorCommand).b(this.f.a, stopProximitySensorCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.stopProximitySensor()
            }
            this.f.a(stopProximitySensorCommand).a(this.f.a, stopProximitySensorCommand)
        }
    }

    override fun updateIsVoicemailPlaying(item: Item) {
        // The Item is passed through unchanged, and the view reads its playing state from that
        // object.
        val updateIsVoicemailPlayingCommand = UpdateIsVoicemailPlayingCommand(item)
        this.f.a(updateIsVoicemailPlayingCommand).b(this.f.a, updateIsVoicemailPlayingCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.updateIsVoicemailPlaying(item)
            }
            this.f.a(updateIsVoicemailPlayingCommand).a(this.f.a, updateIsVoicemailPlayingCommand)
        }
    }

    override fun updateIsVoicemailSpeakerSelected(item: Item) {
        val updateIsVoicemailSpeakerSelectedCommand = UpdateIsVoicemailSpeakerSelectedCommand(item)
        this.f.a(updateIsVoicemailSpeakerSelectedCommand).b(this.f.a, updateIsVoicemailSpeakerSelectedCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.updateIsVoicemailSpeakerSelected(item)
            }
            this.f.a(updateIsVoicemailSpeakerSelectedCommand).a(this.f.a, updateIsVoicemailSpeakerSelectedCommand)
        }
    }

    override fun updateOptionMenu(menuItems: Set<IVoicemailOptionMenuAction>) {
        // Same precondition as showMultiSelectActions: menuItems must be a LinkedHashSet, or the
        // cast throws before f or any view is reached.
        val updateOptionMenuCommand = UpdateOptionMenuCommand(menuItems as LinkedHashSet<IVoicemailOptionMenuAction>)
        this.f.a(updateOptionMenuCommand).b(this.f.a, updateOptionMenuCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.updateOptionMenu(menuItems)
            }
            this.f.a(updateOptionMenuCommand).a(this.f.a, updateOptionMenuCommand)
        }
    }

    override fun updateVoicemailItem(item: Item) {
        // Built with SkipStrategy by its class, unlike the other Item-based updates, so only the
        // views attached now refresh the item.
        val updateVoicemailItemCommand = UpdateVoicemailItemCommand(item)
        this.f.a(updateVoicemailItemCommand).b(this.f.a, updateVoicemailItemCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.updateVoicemailItem(item)
            }
            this.f.a(updateVoicemailItemCommand).a(this.f.a, updateVoicemailItemCommand)
        }
    }

    override fun updateVoicemailList(list: List<Voicemail>) {
        // Kept apart from setVoicemailList by command class, though both forward a List<Voicemail>
        // the same way.
        val updateVoicemailListCommand = UpdateVoicemailListCommand(list)
        this.f.a(updateVoicemailListCommand).b(this.f.a, updateVoicemailListCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.updateVoicemailList(list)
            }
            this.f.a(updateVoicemailListCommand).a(this.f.a, updateVoicemailListCommand)
        }
    }

    override fun updateVoicemailPlayingProgress(item: Item) {
        // Called often during playback. Each call allocates a new command and repeats the full
        // steps, with calls to f before and after the views.
        val updateVoicemailPlayingProgressCommand = UpdateVoicemailPlayingProgressCommand(item)
        this.f.a(updateVoicemailPlayingProgressCommand).b(this.f.a, updateVoicemailPlayingProgressCommand)
        if (this.s != null && this.s.isNotEmpty()) {
            for (view in this.s) {
                view.updateVoicemailPlayingProgress(item)
            }
            this.f.a(updateVoicemailPlayingProgressCommand).a(this.f.a, updateVoicemailPlayingProgressCommand)
        }
    }
}
