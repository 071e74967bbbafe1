/*
 * Declares what a voicemail list screen does for its presenter: show, update and scroll the list,
 * page with a footer spinner, and play a voicemail with progress and speaker state. A multi-select
 * mode has its own actions, deletion confirmation and sharing. The screen also shows storage space
 * warnings and errors and turns the proximity sensor on and off.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo

class LoadingViewStyle
class ActionResult
class Item
interface IVoicemailMultiSelectAction
interface IVoicemailOptionMenuAction

interface IVoicemailView : MvpView {
    fun confirmBlockingNumber(position: Int, callback: () -> Unit)
    fun hideMultiSelectActions()
    fun hideSpaceMessage()
    fun makeCallByPhone(phone: String)
    fun onVoicemailServiceInfoUpdated(info: VoicemailsServiceInfo)
    fun reloadCurrentItemTranscription()
    fun scrollVoicemailsToTop()
    fun setFooterProgressShown(progressShown: Boolean)
    fun setLoadingViewStyle(style: LoadingViewStyle)
    fun setMultiSelectMode(multiSelectMode: Boolean)
    fun setPlayControlsEnabled(enabled: Boolean)
    fun setVoicemailList(list: List<Voicemail>)
    fun shareVoicemails(voicemails: Array<Voicemail>)
    /**
     * Deleting the selection passes voicemail ids, but showConfirmDeleteDialogForSingle passes a
     * list position, so the two kinds of value must not be mixed up.
     */
    fun showConfirmDeleteDialogForSelected(selectedIds: IntArray)
    fun showConfirmDeleteDialogForSingle(position: Int)
    fun showMultiSelectActions(position: Int, actions: Set<IVoicemailMultiSelectAction>)
    fun showSnackWithOperationResult(result: ActionResult)
    fun showSpaceErrorMessage()
    fun showSpaceWarningMessage()
    fun showToast(messageResId: Int)
    /**
     * Paired with stopProximitySensor; each start needs a matching stop.
     */
    fun startProximitySensor()
    fun stopProximitySensor()
    fun updateIsVoicemailPlaying(item: Item)
    fun updateIsVoicemailSpeakerSelected(item: Item)
    fun updateOptionMenu(menuItems: Set<IVoicemailOptionMenuAction>)
    fun updateVoicemailItem(item: Item)
    fun updateVoicemailList(list: List<Voicemail>)
    fun updateVoicemailPlayingProgress(item: Item)
}
