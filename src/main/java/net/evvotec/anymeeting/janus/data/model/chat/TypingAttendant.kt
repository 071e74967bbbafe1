package net.evvotec.anymeeting.janus.data.model.chat

data class TypingAttendant(val name: String?)
