/*
 * Robolectric tests that drive MeetingActivity through the app-wide meetingService. Each test
 * writes values to the service's observable fields, before or after start(). It then checks what
 * the activity shows: chat recipient rows, the typing subtitle, toasts, alert dialogs and backdrop
 * drag states. Because the service belongs to the App, values set before start() are already there
 * when the activity is created.
 */
package net.evvotec.anymeeting.meeting.ui.features

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.janus.data.model.chat.TypingAttendant
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.chat.ChatViewModel
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout.State
import net.evvotec.sip.App
import net.evvotec.sip.utils.ui.DotsAnimDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val service = app.meetingService

    private fun start(): MeetingActivity {
        val intent = Intent(app, MeetingActivity::class.java).putExtras(Bundle())
        // setup() takes the activity through create, start and resume, so it is resumed and
        // visible before the test goes on.
        return Robolectric.buildActivity(MeetingActivity::class.java, intent).setup().get()
    }

    /**
     * Runs what is queued on the main looper, so posted work has happened before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun recipientsListShowsEveryoneThenAttendeesAndClicksPickTheRecipient() {
        val ann = ChatRecipient("1", "Ann")
        val bob = ChatRecipient("2", "Bob")
        service.attendees.value = listOf(ann, bob)
        val activity = start()
        val list = activity.findViewById<ViewGroup>(R.id.chat_recipients_container).getChildAt(0) as RecyclerView
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // The Everyone row comes first, then the attendees in list order.
        assertEquals(listOf("Everyone", "Ann", "Bob"), rows.map { it.text.toString() })

        val chat = ViewModelProvider(activity)[ChatViewModel::class.java]
        // Rows map by position: 2 picks Bob, 1 picks Ann, and 0 (Everyone) clears the recipient to
        // null.
        rows[2].performClick()
        assertEquals(bob, chat.recipient.value)
        rows[1].performClick()
        assertEquals(ann, chat.recipient.value)
        rows[0].performClick()
        assertNull(chat.recipient.value)
    }

    @Test
    fun everyoneRowKeepsItsStableIdAcrossRebuilds() {
        val list = start().findViewById<ViewGroup>(R.id.chat_recipients_container).getChildAt(0) as RecyclerView
        val everyoneId = list.adapter!!.getItemId(0)
        service.attendees.value = listOf(ChatRecipient("1", "Ann"))
        // Replacing the attendees must not change the item id of the Everyone row.
        assertEquals(everyoneId, list.adapter!!.getItemId(0))
    }

    @Test
    fun subtitleTellsWhoIsTyping() {
        val subtitle = start().findViewById<TextView>(R.id.chat_subtitle)
        // Trace: with nobody named, the subtitle is the count. One named attendant gives "Ann is
        // typing…" plus the dots drawable in the right slot (index 2 of left, top, right, bottom).
        // An unnamed one falls back to the count, "3 is typing…", and two give the plural text. An
        // empty list with count 0 shows "0" and drops the drawable.
        service.typingCount.value = 3
        assertEquals("3", subtitle.text.toString())
        service.typingAttendants.value = listOf(TypingAttendant("Ann"))
        assertEquals("Ann is typing…", subtitle.text.toString())
        assertTrue(subtitle.compoundDrawables[2] is DotsAnimDrawable)
        service.typingAttendants.value = listOf(TypingAttendant(null))
        assertEquals("3 is typing…", subtitle.text.toString())
        service.typingAttendants.value = listOf(TypingAttendant("Ann"), TypingAttendant("Bob"))
        assertEquals("Several people are typing…", subtitle.text.toString())
        service.typingAttendants.value = emptyList()
        service.typingCount.value = 0
        assertEquals("0", subtitle.text.toString())
        assertNull(subtitle.compoundDrawables[2])
    }

    @Test
    fun chatTurnedOffByTheHostShowsTheNoticeOnceAsAToast() {
        val controller = Robolectric.buildActivity(MeetingActivity::class.java, Intent(app, MeetingActivity::class.java)).setup()
        // Neither null nor true raises the notice; only false does.
        for (available in listOf(null, true)) {
            service.isChatAvailable.value = available
            idle()
            assertEquals(0, ShadowToast.shownToastCount())
        }
        service.isChatAvailable.value = false
        idle()
        assertEquals("The host has turned off the chat", ShadowToast.getTextOfLatestToast())
        // After recreation the value is still false, yet the toast count stays 1, so the notice is
        // not repeated for the same state.
        controller.recreate()
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun leavingHoldShowsNoAlert() {
        start()
        service.holdState.value = true
        service.holdState.value = false
        service.holdState.value = false
        // The sequence true, false, false gives one dialog: leaving hold and repeating false add
        // none, and a new true adds the second.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        service.holdState.value = true
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun holdAndFailedUserActionShowTheirAlertsOtherErrorsNone() {
        start()
        service.holdState.value = true
        assertEquals("You are on hold", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        service.requestErrors.value = Event(RequestError(RequestError.Type.USER_ACTION_FAILED))
        val failed = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Action failed", shadowOf(failed).title)
        assertEquals("OK", failed.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        val shown = ShadowDialog.getShownDialogs().size
        service.requestErrors.value = Event(RequestError(RequestError.Type.UNKNOWN))
        // An UNKNOWN request error adds no dialog, so the count taken before it is unchanged.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backdropOpensDragsAndClosesAndTellsOnlyRealVisibilityChanges() {
        val backdrop = start().findViewById<BackdropContainerLayout>(R.id.backdrop)
        val front = backdrop.getChildAt(1)
        val heard = mutableListOf<Boolean>()
        backdrop.listeners += object : BackdropContainerLayout.Listener {
            override fun onContentVisibilityChanged(isVisible: Boolean) {
                heard += isVisible
            }
        }
        backdrop.openedOffset = 300f
        fun touch(action: Int, y: Float) =
            backdrop.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))

        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 110f)
        assertEquals(State.DRAGGING, backdrop.state)
        // Down at 10, then move to 110: the front follows the 100-pixel delta.
        assertEquals(100f, front.translationY)
        touch(MotionEvent.ACTION_UP, 110f)
        // Released at 100 of the 300 open offset, the backdrop settles CLOSED and the front
        // returns to 0.
        assertEquals(State.CLOSED, backdrop.state)
        assertEquals(0f, front.translationY)

        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 400f)
        // A 390-pixel drag is clamped to openedOffset, 300.
        assertEquals(300f, front.translationY)
        touch(MotionEvent.ACTION_UP, 400f)
        assertEquals(State.OPENED, backdrop.state)
        backdrop.openedOffset = 250f
        assertEquals(250f, front.translationY)

        touch(MotionEvent.ACTION_DOWN, 260f)
        // A new drag starts from the current offset, 250, not from the touch point; moving from
        // 260 to 200 gives 250 - 60 = 190.
        assertEquals(250f, backdrop.dragStartOffset)
        touch(MotionEvent.ACTION_MOVE, 200f)
        assertEquals(190f, front.translationY)
        touch(MotionEvent.ACTION_UP, 200f)
        assertEquals(State.OPENED, backdrop.state)
        backdrop.state = State.CLOSED
        assertEquals(0f, front.translationY)
        // Only four callbacks arrive: true when the first drag uncovers the content, false on
        // closing, true on the second drag, and false on the direct close. OPENED to DRAGGING and
        // back to OPENED reports nothing.
        assertEquals(listOf(true, false, true, false), heard)
    }
}
