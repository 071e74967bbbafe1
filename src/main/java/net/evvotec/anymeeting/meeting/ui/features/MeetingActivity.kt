package net.evvotec.anymeeting.meeting.ui.features

import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.chat.ChatViewModel
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.MeetingChatRecipientsFragment
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.sip.App
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.utils.ui.DotsAnimDrawable

/**
 * The meeting screen: a backdrop with the chat's recipients list behind the chat.
 */
class MeetingActivity : BaseActivity() {

    private val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val service = App.instance.meetingService
            val viewModel = when (modelClass) {
                ChatViewModel::class.java -> ChatViewModel(service)
                else -> MeetingViewModel(service, ConferenceDataMapper())
            }
            return modelClass.cast(viewModel)!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting)
        val provider = ViewModelProvider(this, viewModelFactory)
        val chat = provider[ChatViewModel::class.java]
        val meeting = provider[MeetingViewModel::class.java]

        val subtitle = findViewById<TextView>(R.id.chat_subtitle)
        chat.subtitle.observe(this, Observer { subtitle.text = it.resolve(resources) })
        // The typing dots stand beside the subtitle while someone types.
        val typingDots = DotsAnimDrawable(subtitle.currentTextColor, 12).apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        chat.typingAttendants.observe(this, Observer {
            subtitle.setCompoundDrawables(null, null, typingDots.takeIf { _ -> it.isNotEmpty() }, null)
        })
        chat.chatDisabledByHost.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { Toast.makeText(this, it.resolve(resources), Toast.LENGTH_LONG).show() }
        })
        meeting.alerts.observe(this, Observer { event -> event.getContentIfNotHandled()?.let(::showAlert) })

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_recipients_container, MeetingChatRecipientsFragment())
                .commit()
        }
    }

    private fun showAlert(alert: AlertMessage) {
        AlertDialog.Builder(this)
            .setTitle(alert.titleResId)
            .setMessage(alert.messageResId)
            .setPositiveButton(alert.positiveButtonTextResId, null)
            .show()
    }
}
