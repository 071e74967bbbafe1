/*
 * Meetings tab: a Join tap sends the typed meeting ID in a Bundle to MeetingsPresenter, which
 * calls back openJoinScreen to start MeetingActivity with that Bundle as extras.
 */
package net.evvotec.sip.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.meeting.ui.features.MeetingActivity
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter
import net.evvotec.sip.ui.mvp.views.main.IMeetingsView

/**
 * The meetings tab: joins a meeting by its ID.
 */
class MeetingsFragment : Fragment(R.layout.fragment_meetings), IMeetingsView {

    /**
     * Built on first use and attached only while the fragment is started.
     */
    val presenter by lazy { MeetingsPresenter(App.instance.mainComponent) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.meetings_join).setOnClickListener {
            // The ID is sent untrimmed, and an empty field still sends an empty string.
            val meetingId = view.findViewById<EditText>(R.id.meetings_meeting_id).text.toString()
            presenter.onOpenJoinScreenEvent(Bundle().apply { putString(ARG_MEETING_ID, meetingId) })
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Each MeetingsFragment has its own presenter, and MainActivity creates a new fragment on
        // every Meetings tab selection.
        presenter.destroy()
        super.onDestroy()
    }

    override fun openJoinScreen(args: Bundle) {
        startActivity(Intent(requireContext(), MeetingActivity::class.java).putExtras(args))
    }

    companion object {
        const val ARG_MEETING_ID = "meetingId"
    }
}
