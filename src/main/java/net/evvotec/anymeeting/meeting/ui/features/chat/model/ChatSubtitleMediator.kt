/*
 * Builds the chat subtitle text by combining two LiveData sources: the list of typing attendees
 * and a typing count. Each source's observer stores its latest value in a field, then recomputes
 * the subtitle from both fields together.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import net.evvotec.anymeeting.extensions.ui.resources.StringQuantityResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.chat.TypingAttendant
import net.evvotec.anymeeting.meeting.R

class ChatSubtitleMediator(
    attendeesTypingData: LiveData<List<TypingAttendant>>,
    typingCountData: MediatorLiveData<Int>
) : MediatorLiveData<StringWrapper>() {

    /**
     * Both cached fields start at their defaults, so a subtitle computed before the other source
     * emits uses 0 or an empty list for it.
     */
    private var typingCount: Int = 0
    private var typingAttendees: List<TypingAttendant> = emptyList()

    init {
        addSource(typingCountData, Observer(::updateTypingCount))
        addSource(attendeesTypingData, Observer(::updateTypingAttendees))
    }

    private fun updateTypingCount(count: Int) {
        typingCount = count
        updateSubtitle()
    }

    private fun updateTypingAttendees(attendees: List<TypingAttendant>) {
        typingAttendees = attendees
        updateSubtitle()
    }

    /**
     * With two or more typing attendees this picks the "multiple typing" text, with exactly one
     * the "one typing" text with a name, and otherwise a quantity text from typingCount; for
     * example an empty list with count 3 gives the quantity wrapper for 3 with text "3".
     */
    private fun updateSubtitle() {
        value = when {
            typingAttendees.count() > 1 -> {
                StringResourceWrapper(R.string.chat_subtitle_multiple_typing)
            }
            typingAttendees.count() == 1 -> {
                // If the single attendee has no name, a quantity wrapper built from typingCount
                // stands in as the format argument.
                val attendeeName = typingAttendees.firstOrNull()?.name
                    ?: StringQuantityResourceWrapper(
                        typingCount,
                        typingCount.toString()
                    )
                StringResourceWrapper(R.string.chat_subtitle_one_typing, attendeeName)
            }
            else -> {
                StringQuantityResourceWrapper(typingCount, typingCount.toString())
            }
        }
    }
}
