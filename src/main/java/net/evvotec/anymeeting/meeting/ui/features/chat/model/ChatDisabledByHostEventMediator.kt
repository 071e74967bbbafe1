package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

/**
 * Carries the chat-disabled-by-host notice to the chat screen, once per post.
 */
class ChatDisabledByHostEventMediator : MediatorLiveData<Event<StringWrapper>>()
