// Stand-in for the SIP softphone service (the phone's SIP stack, a device that can't be had here):
// it keeps the calls placed through it and reports them to the registered callbacks.
package net.evvotec.sip.service

import java.util.concurrent.CopyOnWriteArrayList
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback

class SoftphoneService {

    /** A call as the service reports it; stateCode is the SIP stack's call state. */
    class Call(val number: String, val name: String, var stateCode: Int)

    private val calls = ArrayList<Call>()
    private val callbacks = CopyOnWriteArrayList<ISoftphoneServiceCallback>()

    /** Whether the SIP account is registered with its server; the SIP stack would keep it. */
    var isRegistered = true

    fun registerCallback(callback: ISoftphoneServiceCallback) {
        callbacks.add(callback)
        callback.onCallsChanged(ArrayList(calls))
    }

    fun unregisterCallback(callback: ISoftphoneServiceCallback) {
        callbacks.remove(callback)
    }

    /** Places a call; it starts in state [STATE_CALLING]. */
    fun makeCall(number: String, name: String) {
        calls.add(Call(number, name, STATE_CALLING))
        callsChanged()
    }

    fun setCallState(number: String, stateCode: Int) {
        calls.filter { it.number == number }.forEach { it.stateCode = stateCode }
        callsChanged()
    }

    fun hangUp(number: String) {
        calls.removeAll { it.number == number }
        callsChanged()
    }

    private fun callsChanged() {
        callbacks.forEach { it.onCallsChanged(ArrayList(calls)) }
    }

    companion object {
        const val STATE_CALLING = 0
    }
}
