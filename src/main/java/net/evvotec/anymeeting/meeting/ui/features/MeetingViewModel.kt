package net.evvotec.anymeeting.meeting.ui.features

import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertBooleanObserver
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertErrorObserver
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.stubs.meeting.MeetingServiceStandIn

class MeetingViewModel(service: MeetingServiceStandIn, mapper: ConferenceDataMapper) : ViewModel() {

    val alerts = UserEventAlertMediator().apply {
        // Only the change to being on hold alerts.
        addSource(service.holdState.distinctUntilChanged()) { if (it) UserEventAlertBooleanObserver(this, mapper).invoke(it) }
        addSource(service.requestErrors) { event ->
            UserEventAlertErrorObserver(event, this, mapper).invoke(event.peekContent())
        }
    }
}
