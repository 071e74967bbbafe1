/*
 * Ignores every softphone callback except call-list changes, where it maps the raw list into
 * CallState objects and records on the presenter whether any call has state code 0, 3 or 4.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState

internal class ActiveCallsCallback(private val presenter: MainFragmentPresenter) :
    ISoftphoneServiceCallback {
    override fun onCallEvent(eventType: Int, eventString: String) {}
    override fun onCallStatusChanged(callStatus: Int) {}
    override fun onCallInfoChanged(phone: String, direction: String) {}
    override fun onCallsChanged(mCalls: java.util.ArrayList<*>) {
        val calls: MutableList<CallState> = presenter.callsDataMapper.mapCalls(mCalls)
        presenter.hasActiveCalls = calls.any {
            // An empty call list gives false, because any() finds nothing to match.
            listOf(0, 3, 4).contains(it.stateCode)
        }
    }

    override fun onCallQualityChanged(callQuality: CallQuality, isSilenceLevelChanged: Boolean) {}
}
