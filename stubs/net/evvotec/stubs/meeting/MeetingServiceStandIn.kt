// Stand-in for the meeting service (not to be had here): it holds the meeting's data as LiveData that the meeting screen reads and that callers set.
package net.evvotec.stubs.meeting

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.janus.data.model.chat.TypingAttendant
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient

class MeetingServiceStandIn {
    val attendees = MutableLiveData<List<ChatRecipient>>(emptyList())
    val typingAttendants = MutableLiveData<List<TypingAttendant>>()
    val typingCount = MediatorLiveData<Int>()
    val isChatAvailable = MutableLiveData<Boolean?>()
    val holdState = MutableLiveData<Boolean>()
    val requestErrors = MutableLiveData<Event<RequestError>>()
}
