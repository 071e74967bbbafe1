package net.evvotec.sip.data.model.contact.mobile

enum class State {
    /** Removed from the phone: to be deleted on the server. */
    NEED_DELETE
}
