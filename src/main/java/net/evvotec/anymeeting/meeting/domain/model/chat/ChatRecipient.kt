package net.evvotec.anymeeting.meeting.domain.model.chat

data class ChatRecipient(val id: String, val name: String)
