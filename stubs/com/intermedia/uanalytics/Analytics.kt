// Stand-in for the maker's analytics client (com.intermedia.uanalytics, not served): it records the events it is given.
package com.intermedia.uanalytics

import com.intermedia.uanalytics.event.Event

class Analytics {
    val events = mutableListOf<Event>()

    fun logEvent(event: Event) {
        events.add(event)
    }
}

object ParamNames {
    const val SIP_REG_FLOW = "sip_reg_flow"
    const val TYPE = "type"
    const val ROUTE = "route"
    const val FROM = "from"
}

object ParamValues {
    const val STATE_MACHINE = "state_machine"
    const val PROMISES = "promises"
    const val EMERGENCY = "emergency"
    const val NATIVE_DIALER = "native_dialer"
    const val EMERGENCY_DISABLED = "emergency_disabled"
    const val EXTERNAL_DISABLED = "external_disabled"
}
