/*
 * View contract for the incoming call screen: closing it and showing its title.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface IIncomingCallFragmentView : MvpView {
    fun closeScreen()
    fun setCallTitle(visible: Boolean)
}
