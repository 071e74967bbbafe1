package net.evvotec.anymeeting.meeting.ui.model

class ConferenceDataMapper
