/*
 * Picks the title shown: the app's title, a connecting title, or given text.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface IIpsConnectionView : MvpView {
    fun setAppTitleShown(visible: Boolean)
    fun setConnectingTitleShown(visible: Boolean)
    fun setTitleShown(visible: Boolean, title: CharSequence)
}
