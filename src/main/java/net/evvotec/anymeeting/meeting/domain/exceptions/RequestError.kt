package net.evvotec.anymeeting.meeting.domain.exceptions

class RequestError(val errorType: Type) : Exception(errorType.name) {

    enum class Type {
        USER_ACTION_FAILED,
        UNKNOWN
    }
}
