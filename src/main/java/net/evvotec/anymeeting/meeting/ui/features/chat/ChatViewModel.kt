package net.evvotec.anymeeting.meeting.ui.features.chat

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatDisabledByHostEventMediator
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatDisabledByHostEventObserver
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatSubtitleMediator
import net.evvotec.stubs.meeting.MeetingServiceStandIn

class ChatViewModel(service: MeetingServiceStandIn) : ViewModel() {

    val attendees = MediatorLiveData<List<AttendeeItem>>().apply {
        addSource(service.attendees) { value = it.map(::AttendeeItem) }
    }

    val subtitle = ChatSubtitleMediator(service.typingAttendants, service.typingCount)

    val typingAttendants = service.typingAttendants

    val chatDisabledByHost = ChatDisabledByHostEventMediator().apply {
        addSource(service.isChatAvailable, Observer(ChatDisabledByHostEventObserver(this)))
    }

    /** The picked recipient; null is everyone. */
    val recipient = MutableLiveData<ChatRecipient?>()
}
