package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemChatRecipientBinding
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.ChatRecipientListAdapter

class ChatRecipientViewHolder(
    private val binding: ListItemChatRecipientBinding,
    private val listener: ChatRecipientListAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: AttendeeItem?) {
        binding.chatRecipientName.text = item?.chatRecipient?.name
        binding.root.setOnClickListener {
            item?.let { listener.onAttendeeClick(it.chatRecipient) }
        }
    }
}
