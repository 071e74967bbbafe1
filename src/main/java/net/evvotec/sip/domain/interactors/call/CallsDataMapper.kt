package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoftphoneService

/**
 * Maps the calls the softphone service reports to their states.
 */
class CallsDataMapper {
    fun mapCalls(calls: java.util.ArrayList<*>): MutableList<CallState> =
        calls.map { it as SoftphoneService.Call }.mapTo(ArrayList()) { CallState(it.number, it.stateCode) }
}
