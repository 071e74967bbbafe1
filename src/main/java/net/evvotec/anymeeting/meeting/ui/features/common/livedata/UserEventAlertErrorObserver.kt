/*
 * Error observer that turns a failed user action into an alert on the mediator and returns whether
 * it did so. The decision reads the error held by the Event given at construction, not the invoked
 * argument.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.livedata

import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

internal class UserEventAlertErrorObserver(
    private val event: Event<RequestError>?,
    private val mediator: UserEventAlertMediator,
    private val mapper: ConferenceDataMapper
) : (RequestError) -> Boolean {

    override fun invoke(requestError: RequestError): Boolean {
        // With a null event, error is null, so the type check fails and the method returns false.
        val error = event?.peekContent()
        if (error?.errorType == RequestError.Type.USER_ACTION_FAILED) {
            // The alert uses an OK button with the "user event failed" title and its description.
            val alert = AlertMessage(
                positiveButtonTextResId = R.string.conference_edit_option_ok,
                titleResId = R.string.conference_user_event_fail,
                messageResId = R.string.conference_user_event_fail_description
            )
            mediator.setEvent(alert)
            // True means an alert was set; every other error type, and a missing error, falls
            // through to false.
            return true
        }
        return false
    }
}
