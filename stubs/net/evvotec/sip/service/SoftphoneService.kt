// Stand-in for the SIP softphone service (the phone's SIP stack, a device that can't be had here):
// it keeps the calls placed through it and the blind transfers made, and reports the calls to the registered callbacks.
package net.evvotec.sip.service

import java.util.concurrent.CopyOnWriteArrayList
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback

class SoftphoneService {

    /** A call as the service reports it; stateCode is the SIP stack's call state. */
    class Call(val number: String, val name: String, var stateCode: Int)

    private val calls = ArrayList<Call>()
    private val callbacks = CopyOnWriteArrayList<ISoftphoneServiceCallback>()

    /** The blind transfers made: the number of the call and the number it was handed on to. */
    val transfers = ArrayList<Pair<String, String>>()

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

    /** Blind-transfers the call to [number] to [to]: the call is handed on and leaves this phone's calls. */
    fun transfer(number: String, to: String) {
        transfers.add(number to to)
        hangUp(number)
    }

    private fun callsChanged() {
        callbacks.forEach { it.onCallsChanged(ArrayList(calls)) }
    }

    companion object {
        const val STATE_CALLING = 0
    }
}
