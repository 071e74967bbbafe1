/*
 * Implementers receive the softphone service's reports: call events, call status, caller info, the
 * call list and call quality.
 */
package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.service.CallQuality

/**
 * What the softphone service reports to its registered callbacks.
 */
interface ISoftphoneServiceCallback {
    fun onCallEvent(eventType: Int, eventString: String)

    fun onCallStatusChanged(callStatus: Int)

    fun onCallInfoChanged(phone: String, direction: String)

    fun onCallsChanged(mCalls: java.util.ArrayList<*>)

    fun onCallQualityChanged(callQuality: CallQuality, isSilenceLevelChanged: Boolean)
}
