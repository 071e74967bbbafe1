/*
 * Acts on the rate-app feature flag by showing the rating dialog through the presenter's view
 * state, but only when the flag is true, the presenter's guards pass and the interactor reports
 * the dialog has not been shown yet.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import io.reactivex.rxjava3.functions.Consumer

internal class AppRatingConsumer(private val presenter: MainFragmentPresenter, private val tag: String) : Consumer<Boolean> {
    override fun accept(isRateAppAllowed: Boolean) {
        if (isRateAppAllowed) {
            // The rating dialog is shown only once, never during a call and never on excluded tabs
            if (!presenter.hasActiveCalls && presenter.canShowAppRating &&
                !presenter.appRatingExcludedTags.contains(tag)
            ) {
                if (!presenter.appRatingInteractor.isAppRatingShown()) {
                    presenter.logger.logInfo("showAppRatingDialog: Showing the AppRatingDialog", null)
                    // The shown flag is stored before the dialog is requested, so a later true
                    // emission fails the check above and cannot request the dialog again.
                    presenter.appRatingInteractor.setAppRatingShown()
                    presenter.viewState.showAppRatingDialog()
                }
            }
        }
    }
}
