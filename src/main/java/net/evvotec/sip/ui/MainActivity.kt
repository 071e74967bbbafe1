/*
 * Main screen and IMainView for MainFragmentPresenter, which survives configuration changes and is
 * attached only from onStart to onStop. Tab taps go through selectTab, which swaps the container
 * fragment before telling the presenter. isTransferRequested is true when CallActivity started
 * this activity for a result.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.call.CallsDataMapper
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent
import net.evvotec.sip.ui.login.LoginActivity
import net.evvotec.sip.ui.main.MeetingsFragment
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter
import net.evvotec.sip.ui.mvp.views.main.IMainView
import net.evvotec.sip.utils.ui.CallingExecutor

/**
 * The launcher activity: the main screen with its tabs. It also places the calls other apps ask
 * for (ACTION_CALL with a tel: number).
 */
class MainActivity : BaseActivity(), IMainView, ICallingFeatureProvider {

    /** Started for a result by the call screen, the activity picks the number that call is transferred to. */
    override val isTransferRequested get() = callingActivity?.className == CallActivity::class.java.name

    /** Kept across a configuration change. */
    val presenter by lazy {
        // Reuses the presenter handed over by onRetainCustomNonConfigurationInstance after a
        // recreation, so a new one is built from App's instances only on a fresh start.
        lastCustomNonConfigurationInstance as MainFragmentPresenter? ?: with(App.instance) {
            MainFragmentPresenter(
                featuresInteractor, appRatingInteractor, silentModeScheduleInteractor, softphoneService, CallsDataMapper()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check runs before setContentView, so with no account the main layout is never
        // inflated, and the return skips the tab and call setup.
        if (App.instance.authRepository.currentAccount() == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        val tabs = findViewById<ViewGroup>(R.id.main_tabs)
        for (i in 0 until tabs.childCount) {
            // The tab name is each tab view's tag, so every child of main_tabs needs a String tag
            // or the cast throws.
            tabs.getChildAt(i).setOnClickListener { selectTab(it.tag as String) }
        }
        // Only on a first creation; after a recreation the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) selectTab(MainFragmentPresenter.TAG_CALLS)
        // For example, tel:+15551234 with ACTION_CALL gives +15551234; any other action or scheme
        // gives null.
        val number = intent.data?.takeIf { intent.action == Intent.ACTION_CALL && it.scheme == "tel" }?.schemeSpecificPart
        // Skipped on recreation, so a rotation does not dial the same number again.
        if (savedInstanceState == null && number != null) App.instance.callingUtils.startCall(this, number, "")
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(this)
        super.onStop()
    }

    override fun onRetainCustomNonConfigurationInstance(): Any = presenter

    override fun onDestroy() {
        // Destroyed only when the activity really ends, not on a configuration change, where it is
        // retained.
        if (isFinishing) presenter.destroy()
        super.onDestroy()
    }

    private fun selectTab(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Meetings is the only tab with its own fragment; any other tag just empties the
        // container.
        if (tag == MainFragmentPresenter.TAG_MEETINGS) {
            transaction.replace(R.id.main_container, MeetingsFragment())
        } else {
            supportFragmentManager.findFragmentById(R.id.main_container)?.let { transaction.remove(it) }
        }
        transaction.commit()
        presenter.onNavigationItemSelected(tag)
    }

    override fun setMeetingsTabVisibility(visible: Boolean) {
        findViewById<View>(R.id.main_tab_meetings).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showAppRatingDialog() {
        MaterialAlertDialogBuilder(this).setTitle(R.string.app_rating_title)
            .setMessage(R.string.app_rating_message).setPositiveButton(R.string.app_rating_ok, null).show()
    }

    override fun setChatEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.main_chat_status)
            .setText(if (enabled) R.string.main_chat_enabled else R.string.main_chat_disabled)
    }

    override fun showSilentModeEvent(event: SilentModeEvent) {
        findViewById<TextView>(R.id.main_silent_mode_status)
            .setText(if (event.isSilent) R.string.main_silent_mode_on else R.string.main_silent_mode_off)
    }

    /** Places the call in the app and opens the call screen for it. */
    override fun executeCall(callingExecutor: CallingExecutor, number: String) {
        // The call is started before the call screen opens, and that screen shows the number from
        // EXTRA_PHONE_NUMBER.
        callingExecutor.startCall()
        startActivity(Intent(this, CallActivity::class.java).putExtra(CallActivity.EXTRA_PHONE_NUMBER, number))
    }
}
