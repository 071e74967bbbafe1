/*
 * Drives MainActivity under Robolectric against a stub backend whose features are set over HTTP.
 * The main-thread scheduler is replaced so that each result delivered on the main thread
 * increments a counter, and await runs an action and idles the looper until that many new results
 * have arrived. The tests check that tabs follow the meetings feature, that tab history is
 * recorded and the join screen gets its meeting id, when the rating dialog appears, and how chat
 * and silent mode status show on the screen.
 */
package net.evvotec.sip.ui.main

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import net.evvotec.anymeeting.meeting.ui.features.MeetingActivity
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.domain.interactors.main.SilentModeScheduleInteractor
import net.evvotec.sip.ui.MainActivity
import net.evvotec.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = BackendServer.start()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Shared between the scheduler and await; atomic because it is read in the polling loop.
     */
    private val answers = AtomicInteger()

    @Before
    fun setUp() {
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
        // Counts the answers the presenters get on the main thread, so a step can wait for its own.
        val main = Handler(Looper.getMainLooper())
        // Incremented only after the task has run, so a reached count means the result is already
        // applied to the screen.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from { main.post { it.run(); answers.incrementAndGet() } } }
        val app = RuntimeEnvironment.getApplication()
        val user = Account("user", AuthRepository.ACCOUNT_TYPE)
        AccountManager.get(app).addAccountExplicitly(user, null, null)
        AccountManager.get(app).setAuthToken(user, "scope.api", "token-1")
        // Features are set before the activity starts, because it fetches them on start.
        mapOf("meetings" to true, "chat" to true, "rateApp" to false).forEach(::feature)
        // Building and starting the screen is expected to produce three main-thread results.
        await(3) { controller = Robolectric.buildActivity(MainActivity::class.java).setup() }
    }

    @After
    fun tearDown() {
        // Resetting keeps the counting scheduler from reaching other tests.
        RxAndroidPlugins.reset()
        System.clearProperty(App.API_BASE_URL_PROPERTY)
        server.stop()
    }

    /** Sets a feature on the server; null removes it. */
    private fun feature(name: String, enabled: Boolean?) {
        // Worked: ("chat", false) sends PUT with "name=chat&isEnabled=false"; ("meetings", null)
        // sends DELETE with "name=meetings".
        val query = "name=$name" + (enabled?.let { "&isEnabled=$it" } ?: "")
        val connection = URL("${server.url}configuration/features?$query").openConnection() as HttpURLConnection
        connection.requestMethod = if (enabled == null) "DELETE" else "PUT"
        connection.setRequestProperty("Authorization", "Bearer token-1")
        assertEquals(204, connection.responseCode)
    }

    private fun await(count: Int, action: () -> Unit) {
        // The target is fixed before the action so only results caused by it count; polling gives
        // up after 1000 rounds of 5 ms.
        val until = answers.get() + count
        action()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answers.get() >= until) return
            Thread.sleep(5)
        }
        fail("no answer from the server")
    }

    /** The screen comes on view again: the meetings and chat features are fetched again. */
    private fun restart() = await(2) { controller.pause().stop().restart().resume() }

    /**
     * Each tab click is expected to produce one result.
     */
    private fun select(tag: String) = await(1) {
        activity.findViewById<View>(R.id.main_tabs).findViewWithTag<View>(tag).performClick()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun meetingsTabFollowsItsFeatureAndAnErrorIsLoggedAndKeepsIt() {
        val tab = activity.findViewById<View>(R.id.main_tab_meetings)
        assertEquals(View.VISIBLE, tab.visibility)
        // With the feature removed the request fails: the HttpException is logged under
        // "UI.Presenter/Common" and the tab keeps its previous visibility.
        feature("meetings", null)
        restart()
        assertEquals(View.VISIBLE, tab.visibility)
        assertEquals(true, ShadowLog.getLogsForTag("UI.Presenter/Common").any { it.throwable is HttpException })
        feature("meetings", false)
        restart()
        assertEquals(View.GONE, tab.visibility)
    }

    @Test
    fun tabsRecordTheHistoryAndTheMeetingsTabOpensTheJoinScreenWithItsArgs() {
        select("chat")
        select("meetings")
        select("chat")
        select("meetings")
        // Each tab appears once, in order of first visit, after "calls".
        assertEquals(listOf("calls", "chat", "meetings"), activity.presenter.navigationHistory.history)

        activity.findViewById<EditText>(R.id.meetings_meeting_id).setText("123456")
        activity.findViewById<View>(R.id.meetings_join).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MeetingActivity::class.java.name, started.component!!.className)
        // The typed meeting id is passed to MeetingActivity as an extra.
        assertEquals("123456", started.getStringExtra(MeetingsFragment.ARG_MEETING_ID))
    }

    @Test
    fun ratingDialogShowsOnceWhenAllowedOutsideCallsAndExcludedTabs() {
        select("chat")
        // While rateApp is off no dialog is shown.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        feature("rateApp", true)
        val service = App.instance.softphoneService
        service.makeCall("100", "Alice")
        // With the call in states 0, 3 and 4 the dialog stays hidden even on the chat tab.
        for (state in listOf(0, 3, 4)) {
            service.setCallState("100", state)
            select("chat")
            assertEquals(0, ShadowDialog.getShownDialogs().size)
        }
        service.setCallState("100", 1)
        select("calls")
        // After state 1 the calls tab still shows no dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        select("chat")
        // The chat tab now shows it once, and later tab changes don't show it again.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        select("meetings")
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun silentModeEventsAndChatFeatureChangesShowOnTheScreen() {
        assertEquals(activity.getString(R.string.main_chat_enabled), text(R.id.main_chat_status))
        feature("chat", false)
        restart()
        assertEquals(activity.getString(R.string.main_chat_disabled), text(R.id.main_chat_status))

        // commit() writes at once, and no await is used: the status text must change as soon as
        // the preference changes.
        App.instance.settings.edit().putBoolean(SilentModeScheduleInteractor.KEY_SILENT_MODE, true).commit()
        assertEquals(activity.getString(R.string.main_silent_mode_on), text(R.id.main_silent_mode_status))
    }
}
