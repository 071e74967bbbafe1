/*
 * Feeds a RecyclerView with one "everyone" row followed by one row per attendee. Setting attendees
 * rebuilds the internal item list and refreshes the whole list. View types come from each item's
 * class. Everyone rows and attendee rows use the same row binding, and the fragment serves as the
 * click listener for both holder types.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemChatRecipientBinding
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model.EveryoneItem
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view.ChatRecipientViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view.EveryoneViewHolder

class ChatRecipientListAdapter(private val fragment: MeetingChatRecipientsFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var attendees: List<AttendeeItem> = emptyList()
        set(value) {
            // The list is rebuilt from the incoming value, so assigning the field afterwards does
            // not change what is shown.
            setChatRecipientList(value)
            field = value
        }

    /**
     * Replaced in init straight away, so the adapter never shows this initial empty list.
     */
    private var items: List<Any> = attendees

    init {
        setHasStableIds(true)
        // Even with no attendees the list holds the everyone row, so the item count is at least 1.
        setChatRecipientList(attendees)
    }

    override fun getItemCount(): Int = items.count()

    /**
     * Stable ids come from each item's hashCode, and an out-of-range position gives 0.
     */
    override fun getItemId(position: Int): Long = items.getOrNull(position)?.hashCode()?.toLong() ?: 0L

    override fun getItemViewType(position: Int): Int {
        // An unknown item or an out-of-range position falls back to the everyone type.
        return when (items.getOrNull(position)) {
            is EveryoneItem -> TYPE_EVERYONE
            is AttendeeItem -> TYPE_ATTENDEE
            else -> TYPE_EVERYONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        when (holder) {
            is EveryoneViewHolder -> holder.onBind()
            is ChatRecipientViewHolder -> holder.onBind(item as? AttendeeItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any unrecognised view type is built as an everyone row.
        return when (viewType) {
            TYPE_EVERYONE -> EveryoneViewHolder(
                binding = ListItemChatRecipientBinding.inflate(inflater, parent),
                listener = fragment
            )
            TYPE_ATTENDEE -> ChatRecipientViewHolder(
                binding = ListItemChatRecipientBinding.inflate(inflater, parent),
                listener = fragment
            )
            else -> EveryoneViewHolder(
                binding = ListItemChatRecipientBinding.inflate(inflater, parent),
                listener = fragment
            )
        }
    }

    // The "everyone" entry always comes first, followed by the attendees.
    private fun setChatRecipientList(chatRecipients: List<AttendeeItem>) {
        // A new list is built on each call, with EveryoneItem always at index 0, so attendee n
        // sits at position n + 1.
        items = mutableListOf<Any>().apply {
            add(EveryoneItem())
            addAll(chatRecipients)
        }

        // A full refresh, with no per-item change animations.
        notifyDataSetChanged()
    }

    /**
     * Click callbacks for the two row kinds: one for the everyone row and one for a specific
     * recipient.
     */
    interface Listener {

        fun onEveryoneClick()

        fun onAttendeeClick(chatRecipient: ChatRecipient)
    }

    companion object {
        const val TYPE_EVERYONE = 0
        const val TYPE_ATTENDEE = 1
    }
}
