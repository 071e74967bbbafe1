/*
 * View contract for naming a new SMS channel: the create button, errors and a progress dialog.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface INewSmsChannelNameView : MvpView {
    fun setCreateEnabled(enabled: Boolean)
    fun showError(messageRes: Int)
    fun showProgressDialog(messageRes: Int)
    fun hideProgressDialog()
}
