/*
 * Observer that, for any Boolean it receives, true or false, sets the same "user event holding"
 * alert on the mediator through the setEvent extension.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.livedata

import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

internal class UserEventAlertBooleanObserver(
    private val mediator: UserEventAlertMediator,
    private val mapper: ConferenceDataMapper
) : (Boolean) -> Unit {

    override fun invoke(canSpeak: Boolean) {
        // Built only from fixed string resources, an OK button, the holding title and its
        // description, so every call produces identical alert content.
        val alert = AlertMessage(
            positiveButtonTextResId = R.string.conference_edit_option_ok,
            titleResId = R.string.conference_user_event_holding,
            messageResId = R.string.conference_user_event_holding_description
        )
        mediator.setEvent(alert)
    }
}
