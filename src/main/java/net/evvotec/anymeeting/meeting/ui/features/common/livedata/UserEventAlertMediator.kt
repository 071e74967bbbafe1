package net.evvotec.anymeeting.meeting.ui.features.common.livedata

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event

/**
 * Carries the user-event alerts to the meeting screen, each shown once.
 */
class UserEventAlertMediator : MediatorLiveData<Event<AlertMessage>>()
