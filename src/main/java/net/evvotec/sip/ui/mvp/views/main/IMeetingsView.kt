/*
 * View contract for meetings; it only opens the join screen with arguments.
 */
package net.evvotec.sip.ui.mvp.views.main

import android.os.Bundle
import com.arellomobile.mvp.MvpView

interface IMeetingsView : MvpView {
    fun openJoinScreen(args: Bundle)
}
