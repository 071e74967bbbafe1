// Stand-in for the maker's analytics events (com.intermedia.uanalytics.event, not served): a name and its parameters.
package com.intermedia.uanalytics.event

class Event(val name: String, val params: Map<String, Any>) {

    class Builder(private val name: String) {
        private val params = LinkedHashMap<String, Any>()

        fun param(name: String, value: Any) = apply { params[name] = value }

        fun build() = Event(name, LinkedHashMap(params))
    }
}

object EventNames {
    const val CALL_OUTGOING = "call_outgoing"
}
