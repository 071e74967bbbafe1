package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model

class EveryoneItem
