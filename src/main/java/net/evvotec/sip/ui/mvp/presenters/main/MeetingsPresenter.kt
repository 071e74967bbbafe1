/*
 * Presenter for the meetings screen that gets its interactor by injection from an optional
 * MainComponent during construction. It forwards requests to open the join screen to the view
 * state with the caller's Bundle unchanged.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IMeetingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class MeetingsPresenter(component: MainComponent?) :
    BasePresenter<IMeetingsView>() {
    @Inject
    lateinit var interactor: IMeetingsInteractor

    /**
     * Created on first use, which is the log call at the start of init.
     */
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Meetings,
    )

    init {
        logger.logVerbose("[MeetingsPresenter]")
        // isReady becomes true only when a component was passed; with null, the safe calls skip
        // both injection and the flag, and reading interactor would then throw
        // UninitializedPropertyAccessException.
        component?.inject(this)
            ?.also { isReady = true }
    }

    fun onOpenJoinScreenEvent(args: Bundle) {
        logger.logDebug("[MeetingsPresenter.onOpenJoinScreenEvent(), args:$args]", null)
        viewState.openJoinScreen(args)
    }
}
