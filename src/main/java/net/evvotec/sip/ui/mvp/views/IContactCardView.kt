/*
 * Declares what a contact card screen must do for its presenter: show the contact's name, type,
 * avatar and presence, set which call, SMS and message buttons are visible or enabled, list the
 * contact's items, and show hunt group status. It also reports the outcomes of avatar uploads,
 * spam reports, blocking and copying, and asks the user to confirm before a spam report or a
 * block. No method returns a value.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiContactStatus
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

interface IContactCardView : MvpView {
    fun updateViewMode(viewMode: Boolean)
    fun setContactName(name: String)
    fun setContactUnknownName()
    fun setContactAnonymousName()
    fun setCallButton(visible: Boolean, enabled: Boolean, number: String)
    fun setSmsButton(visible: Boolean)
    fun setMessageButton(visible: Boolean)
    fun showPresenceStatus(status: UiContactStatus)
    fun hidePresenceStatus()
    fun setContactAvatar(avatar: String)
    fun setContactConferenceAvatar()
    fun setContactDefaultAvatar()
    /**
     * Elements are untyped (List<*>), so the compiler checks nothing about what the presenter
     * passes here; the same holds for showSmsNumberChooser.
     */
    fun setContactItems(items: List<*>)
    fun setHGCallHistoryAvailable(available: Boolean)
    fun setContactActions(callEnabled: Boolean, messageEnabled: Boolean, smsEnabled: Boolean)
    fun setFavoriteValue(favorite: Boolean)
    fun showAvatarSourceChooser()
    fun notifyAvatarUploadingPermissionError()
    fun notifyAvatarUnsupportedFormat()
    fun notifyAvatarUploadingConnectionError()
    fun notifyAvatarUploadingConnectionErrorWithRetry()
    fun notifyAvatarUploaded()
    fun cropAvatar(path: String)
    fun notifySpamCallReported()
    fun notifyAppNotFoundForAction()
    fun notifyContactItemCopied(item: StringLongClickableItem)
    fun showSmsNumberChooser(numbers: List<*>)
    fun setContactType(type: String)
    fun notifyCannotOpenContactCard()
    fun confirmSendingSpamReport(record: CallLogRecord)
    fun confirmBlockingNumber(number: String)
    /**
     * The view keeps retryAction and runs it for a retry, so the lambda may outlive this call.
     */
    fun showErrorWithRetryAction(messageId: Int, retryAction: () -> Unit)
    fun showProgress(progress: Int)
    fun hideProgress()
    /**
     * Overloads showProgress(Int): this one takes visibility and the other takes an amount, while
     * hideProgress is a third way to hide.
     */
    fun showProgress(visible: Boolean)
    fun startPhoneChooser(contact: UiContact)
    fun showHuntGroupStatusLoading(loading: Boolean)
    fun showHuntGroupStatusError()
    fun showHuntGroupStatus(status: AdvancedGroupStatus)
    fun showCallsDisabledDialog(message: String, finish: Boolean)
}
