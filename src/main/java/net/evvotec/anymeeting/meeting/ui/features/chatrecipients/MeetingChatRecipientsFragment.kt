package net.evvotec.anymeeting.meeting.ui.features.chatrecipients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.chat.ChatViewModel

/**
 * The list the chat's recipient is picked from: everyone, or one attendee.
 */
class MeetingChatRecipientsFragment : Fragment(), ChatRecipientListAdapter.Listener {

    private val viewModel: ChatViewModel
        get() = ViewModelProvider(requireActivity())[ChatViewModel::class.java]

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ChatRecipientListAdapter(this)
        (view as RecyclerView).adapter = adapter
        viewModel.attendees.observe(viewLifecycleOwner, Observer { adapter.attendees = it })
    }

    override fun onEveryoneClick() {
        viewModel.recipient.value = null
    }

    override fun onAttendeeClick(chatRecipient: ChatRecipient) {
        viewModel.recipient.value = chatRecipient
    }
}
