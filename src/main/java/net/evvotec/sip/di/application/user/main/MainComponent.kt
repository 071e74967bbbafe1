package net.evvotec.sip.di.application.user.main

import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter

/**
 * The main screen's component, written by hand in place of a generated one: it sets the
 * presenters' injected members.
 */
class MainComponent(private val meetingsInteractor: IMeetingsInteractor) {
    fun inject(presenter: MeetingsPresenter) {
        presenter.interactor = meetingsInteractor
    }
}
