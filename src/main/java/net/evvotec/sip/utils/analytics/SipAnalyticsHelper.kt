package net.evvotec.sip.utils.analytics

import android.content.SharedPreferences
import com.intermedia.uanalytics.Analytics
import com.intermedia.uanalytics.ParamNames
import com.intermedia.uanalytics.event.Event
import com.intermedia.uanalytics.event.EventNames

/**
 * Analytics of calls: the parameters events share once they are known (such as FROM), the SIP
 * registration flow, and the event of a call the account's restrictions stopped.
 */
class SipAnalyticsHelper(val analytics: Analytics, private val settings: SharedPreferences) {
    val commonParams = HashMap<String, Any>()

    val isStateMachineFlow get() = settings.getBoolean(STATE_MACHINE_FLOW, true)

    fun logCallRestricted(reason: String) {
        analytics.logEvent(Event.Builder(EventNames.CALL_OUTGOING).param(ParamNames.ROUTE, reason).build())
    }

    companion object {
        const val STATE_MACHINE_FLOW = "sip_state_machine_flow"
    }
}
