package net.evvotec.anymeeting.meeting.ui.features.attendeelist.model

import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient

data class AttendeeItem(val chatRecipient: ChatRecipient)
