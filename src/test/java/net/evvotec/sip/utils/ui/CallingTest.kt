/*
 * Drives the app's call-start flow under Robolectric against a local backend stub. Activities are
 * built from dial intents or asked to call, and a softphone callback copies the number of every
 * current call into placed. Each test arranges permissions, telephony capability, feature-flag
 * preferences, audio mode or network state. It then checks which outcome follows: a permission
 * explanation, a native dialer intent, an in-app call with its call screen, an error toast or
 * dialog, plus the analytics events and log lines. The last test feeds a truth table straight into
 * the command definer.
 */
package net.evvotec.sip.utils.ui

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.accounts.Account
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.intermedia.uanalytics.ParamNames
import com.intermedia.uanalytics.ParamValues
import com.intermedia.uanalytics.event.EventNames
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.SoftphoneService
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.utils.permissions.DefaultExplanationBuilder
import net.evvotec.sip.utils.ui.CallCommandDefiner.Command
import net.evvotec.sip.utils.ui.CallingFeatureFlag.Companion.EMERGENCY_CALLS_ALLOWED
import net.evvotec.sip.utils.ui.CallingFeatureFlag.Companion.EXTERNAL_CALLS_ALLOWED
import net.evvotec.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CallingTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val settings = app.getSharedPreferences(CallingFeatureFlag.SETTINGS, 0)
    /**
     * Holds the numbers of the calls the softphone service currently reports, replaced on every
     * onCallsChanged. Empty means no in-app call is active.
     */
    private val placed = mutableListOf<String>()

    /**
     * One stub server per test instance. Its URL reaches the app through a system property set in
     * setUp, and tearDown stops the server and clears the property.
     */
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        // Set before any activity is built, so that the app's API requests go to the stub.
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
        AccountManager.get(app).addAccountExplicitly(Account("user", AuthRepository.ACCOUNT_TYPE), null, null)
        // Audio recording is granted by default; the permission tests deny it again.
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        // By default the device is not voice capable, so calls cannot be handed to the native
        // dialer. The delegate test switches this on.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setVoiceCapable(false)
        app.softphoneService.registerCallback(object : ISoftphoneServiceCallback {
            override fun onCallsChanged(mCalls: ArrayList<*>) {
                placed.clear()
                // The callback's list is untyped, so each entry is cast to SoftphoneService.Call
                // to read its number.
                mCalls.mapTo(placed) { (it as SoftphoneService.Call).number }
            }

            override fun onCallEvent(eventType: Int, eventString: String) {}
            override fun onCallStatusChanged(callStatus: Int) {}
            override fun onCallInfoChanged(phone: String, direction: String) {}
            override fun onCallQualityChanged(callQuality: CallQuality, isSilenceLevelChanged: Boolean) {}
        })
    }

    /**
     * Runs everything queued on the main looper, so that toasts, dialogs and started activities
     * exist before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(App.API_BASE_URL_PROPERTY)
    }

    /**
     * Builds MainActivity through setup(). Given an ACTION_CALL intent, building it is enough to
     * start that call, as the tests show.
     */
    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun dialIntent(number: String) = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))

    private fun call(activity: MainActivity, number: String) {
        app.callingUtils.startCall(activity, number, "")
        idle()
    }

    /**
     * Expected toast text: the calling_error format filled with the number and the text of the
     * given reason string.
     */
    private fun callError(number: String, reason: Int) =
        app.getString(R.string.calling_error, number, app.getString(reason))

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun clickPositive() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Reads the message view of whichever AlertDialog was shown last.
     */
    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Collects the text of every TextView under a view, depth first. It is used where a message
     * ends up in the window's views instead of a dialog or toast.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) {
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    } else {
        listOfNotNull((view as? TextView)?.text?.toString())
    }

    @Test
    fun permissionIsExplainedAskedAndItsAnswerDecides() {
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        // Permission denied and a rationale wanted, so the explanation dialog comes first. Only
        // its positive button leads to the system request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        val denied = main(dialIntent("100"))
        assertEquals(app.getString(R.string.permissions_explanation_make_call_with_audio), dialogMessage())
        clickPositive()
        val ask = shadowOf(denied).lastRequestedPermission
        assertEquals(listOf(RECORD_AUDIO), ask.requestedPermissions.toList())
        // Refusing the request must end in the no-permission toast, with no call placed.
        denied.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(callError("100", R.string.calling_error_no_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(placed.isEmpty())

        // Without a rationale the request is made at once, with no dialog, and granting it places
        // call 101.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, false)
        val granted = main(dialIntent("101"))
        val ask2 = shadowOf(granted).lastRequestedPermission
        granted.onRequestPermissionsResult(ask2.requestCode, ask2.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(listOf("101"), placed)
    }

    @Test
    fun cancelledExplanationCountsAsDenied() {
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        main(dialIntent("100"))
        // Cancelling the explanation dialog instead of pressing its button must end in the same
        // toast as a refused request.
        dialog().cancel()
        idle()
        assertEquals(callError("100", R.string.calling_error_no_permission), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun delegateOpensDialerAndLogsOneOutgoingEvent() {
        // On a voice-capable device, 112 is handed to the native dialer as ACTION_DIAL for tel:112
        // rather than placed in the app.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setVoiceCapable(true)
        val activity = main()
        call(activity, "112")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:112", dial.dataString)
        // single() fails unless exactly one event was logged for the delegated call. Its params
        // name the emergency type and the native dialer route.
        val event = app.analytics.events.single()
        assertEquals(EventNames.CALL_OUTGOING, event.name)
        assertEquals(
            mapOf(
                ParamNames.SIP_REG_FLOW to ParamValues.STATE_MACHINE,
                ParamNames.TYPE to ParamValues.EMERGENCY,
                ParamNames.ROUTE to ParamValues.NATIVE_DIALER
            ), event.params
        )
        // A value put into the helper's common parameters must appear in the next event's params.
        app.callingUtils.analyticsHelper.commonParams[ParamNames.FROM] = "200"
        call(activity, "112")
        assertEquals("200", app.analytics.events.last().params[ParamNames.FROM])
        assertTrue(placed.isEmpty())
    }

    @Test
    fun inAppCallOpensTheCallScreenWhoseTransferHandsTheCallOn() {
        // Building MainActivity with a call intent places call 100 in the app and starts the call
        // screen. The intent that starts it is captured here.
        val opened = shadowOf(main(dialIntent("100"))).nextStartedActivity
        assertEquals(listOf("100"), placed)
        val callScreen = Robolectric.buildActivity(CallActivity::class.java, opened).setup()
        val screen = callScreen.get()
        assertEquals("100", screen.findViewById<TextView>(R.id.call_number).text.toString())
        val transfer = screen.findViewById<View>(R.id.call_transfer)
        // The first press with the transfer number still empty must start nothing.
        transfer.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        screen.findViewById<EditText>(R.id.call_transfer_number).setText("200")
        transfer.performClick()
        val picker = Robolectric.buildActivity(MainActivity::class.java, shadowOf(screen).nextStartedActivity)
        // The MainActivity that the transfer starts is given CallActivity as its calling activity
        // before setup. It then starts an ACTION_TRANSFER_CALL intent instead of placing a call.
        shadowOf(picker.get()).setCallingActivity(ComponentName(app, CallActivity::class.java))
        picker.setup()
        idle()
        val handedOn = shadowOf(picker.get()).nextStartedActivity
        assertEquals(CallActivity.ACTION_TRANSFER_CALL, handedOn.action)
        // Handing that intent to the running call screen records a transfer from 100 to 200,
        // empties the call list and finishes the screen.
        callScreen.newIntent(handedOn)
        assertEquals(listOf("100" to "200"), app.softphoneService.transfers)
        assertTrue(placed.isEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun appPlacesTheCallItselfAndRoutesOnlyTheUndelegatedEmergencyToWireless() {
        // Emergency calls are allowed but the device cannot delegate, so 112 is placed by the app
        // as well.
        settings.edit().putBoolean(EMERGENCY_CALLS_ALLOWED, true).commit()
        main(dialIntent("100"))
        idle()
        call(main(), "112")
        call(main(), "101")
        assertEquals(listOf("100", "112", "101"), placed)
        // The log lines name the command and route chosen for each call. Only the emergency call
        // is UseAppBecauseCannotDelegate with CallRoutedToWireless.
        assertEquals(
            listOf("UseApp, route null", "UseAppBecauseCannotDelegate, route CallRoutedToWireless", "UseApp, route null"),
            ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Start call by ") }.map { it.removePrefix("Start call by ") }
        )
    }

    @Test
    fun restrictionsAndErrorsAreShownAndLogged() {
        val activity = main()
        // With no flags stored, 112 on this non-voice device shows the emergency-calls-disabled
        // dialog.
        call(activity, "112")
        assertEquals(app.getString(R.string.calling_emergency_calls_disabled_desc), dialogMessage())

        // With the softphone unregistered, an ordinary call ends in the not-registered toast.
        app.softphoneService.isRegistered = false
        call(activity, "100")
        assertEquals(callError("100", R.string.calling_error_not_registered), ShadowToast.getTextOfLatestToast())

        // External calls off and emergency calls on: a dialog explains the restriction, and its
        // positive button opens tel:100 outside the app.
        settings.edit().putBoolean(EXTERNAL_CALLS_ALLOWED, false).putBoolean(EMERGENCY_CALLS_ALLOWED, true).commit()
        call(activity, "100")
        assertEquals(app.getString(R.string.calling_app_external_calls_disabled_message), dialogMessage())
        clickPositive()
        assertEquals("tel:100", shadowOf(activity).nextStartedActivity.dataString)

        // With no active network, the emergency message names the network. The test finds it among
        // the window's views, not in a dialog.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        call(activity, "112")
        assertTrue(texts(activity.window.decorView).contains(app.getString(R.string.calling_emergency_calls_disabled_network_desc)))

        // External calls are back on, but there is still no network and the softphone is still
        // unregistered. The toast names the network error, not registration.
        settings.edit().putBoolean(EXTERNAL_CALLS_ALLOWED, true).commit()
        call(activity, "100")
        assertEquals(callError("100", R.string.calling_error_network), ShadowToast.getTextOfLatestToast())

        // Only the three restriction outcomes log events, each with a route value naming the
        // restriction. The toast errors add none.
        assertEquals(
            listOf(ParamValues.EMERGENCY_DISABLED, ParamValues.EXTERNAL_DISABLED, ParamValues.EMERGENCY_DISABLED),
            app.analytics.events.map { it.params[ParamNames.ROUTE] }
        )
        assertTrue(placed.isEmpty())
    }

    @Test
    fun failingCommandStreamShowsCallError() {
        val activity = main()
        val audio = app.getSystemService(AudioManager::class.java)
        // In-call audio mode makes the command stream fail, and the failure shows as the unknown
        // error.
        audio.mode = AudioManager.MODE_IN_CALL
        call(activity, "100")
        assertEquals(callError("100", R.string.calling_error_unknown), ShadowToast.getTextOfLatestToast())

        audio.mode = AudioManager.MODE_NORMAL
        // A string stored under a boolean flag key must still end in an error toast, here the
        // not-registered one, with no call placed.
        settings.edit().putString(EXTERNAL_CALLS_ALLOWED, "yes").commit()
        call(activity, "100")
        assertEquals(callError("100", R.string.calling_error_not_registered), ShadowToast.getTextOfLatestToast())
        assertTrue(placed.isEmpty())
    }

    @Test
    fun explanationBuildersGiveTheirAudioTextAndFallBack() {
        val activity = main()
        // Runs one builder for one permission into an empty set and expects exactly one
        // explanation to be added.
        fun explain(builder: DefaultExplanationBuilder, permission: String) =
            LinkedHashSet<String>().also { builder.addExplanation(activity, it, permission) }.single()
        assertEquals(app.getString(R.string.permissions_explanation_make_call_with_audio), explain(MakeCallExplanationBuilder, RECORD_AUDIO))
        assertEquals(app.getString(R.string.permissions_explanation_continue_call_with_audio), explain(ContinueCallExplanationBuilder, RECORD_AUDIO))
        // A permission with no call-specific text gets the default explanation filled with the
        // permission's short name.
        val fallback = app.getString(R.string.permissions_explanation_default, "CAMERA")
        assertEquals(fallback, explain(MakeCallExplanationBuilder, CAMERA))
        assertEquals(fallback, explain(ContinueCallExplanationBuilder, CAMERA))
    }

    @Test
    fun commandRuleBranches() {
        // emergency, device can delegate, emergency allowed, external allowed, connected, registered, transfer asked
        val table = mapOf(
            "1100000" to Command.Delegate,
            "1001111" to Command.ShowError.EmergencyCallsDisabled.CauseLicenseAndDevice,
            "1011011" to Command.ShowError.EmergencyCallsDisabled.CauseNetworkAndDevice,
            "1011101" to Command.ShowError.NotRegistered,
            "1010111" to Command.UseAppBecauseCannotDelegate,
            "0000001" to Command.DoBlindTransfer,
            "0100110" to Command.ShowError.ExternalCallsDisabled,
            "0001010" to Command.ShowError.NoConnection,
            "0001100" to Command.ShowError.NotRegistered,
            "0101110" to Command.UseApp
        )
        table.forEach { (row, command) ->
            val b = row.map { it == '1' }
            val flags = CallingFeatureFlag.Flags(b[2], b[3])
            // The row is the assertion message, so a failing case names its bits. Positions 2 and
            // 3 form the Flags; the other five go to define in their listed order.
            assertEquals(row, command, app.callingUtils.callCommandDefiner.define(flags, b[0], b[1], b[4], b[5], b[6]))
        }
    }
}
