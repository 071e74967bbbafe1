package net.evvotec.anymeeting.meeting.ui.features

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertBooleanObserver
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertErrorObserver
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.stubs.meeting.MeetingServiceStandIn

class MeetingViewModel(service: MeetingServiceStandIn, mapper: ConferenceDataMapper) : ViewModel() {

    val alerts = UserEventAlertMediator().apply {
        addSource(service.holdState, Observer(UserEventAlertBooleanObserver(this, mapper)))
        addSource(service.requestErrors) { event ->
            UserEventAlertErrorObserver(event, this, mapper).invoke(event.peekContent())
        }
    }
}
