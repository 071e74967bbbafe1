/*
 * Posts a "chat disabled by host" string event through the mediator when chat availability becomes
 * false.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.R

internal class ChatDisabledByHostEventObserver(
    private val mediator: ChatDisabledByHostEventMediator
) : (Boolean?) -> Unit {

    override fun invoke(isChatAvailable: Boolean?) {
        // Only an explicit false posts; true and null post nothing.
        if (isChatAvailable == false) {
            mediator.postEvent(StringResourceWrapper(R.string.meeting_chat_disabled_by_host))
        }
    }
}
