/*
 * View contract for messaging; it only toggles the search over channel action.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface IMessagingView : MvpView {
    fun setSearchOverChannelActionAvailable(available: Boolean)
}
