package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemChatRecipientBinding
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.ChatRecipientListAdapter

class EveryoneViewHolder(
    private val binding: ListItemChatRecipientBinding,
    private val listener: ChatRecipientListAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
        binding.chatRecipientName.setText(R.string.chat_recipient_everyone)
        binding.root.setOnClickListener { listener.onEveryoneClick() }
    }
}
