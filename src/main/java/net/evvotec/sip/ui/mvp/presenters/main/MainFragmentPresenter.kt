/*
 * Drives the main screen from feature lookups, a silent-mode event stream and a call-service
 * callback. The constructor registers the callback and subscribes to silent-mode events. Each
 * attachView requests the meetings and chat features, and each tab selection requests the rate-app
 * feature. Results come back through small Consumer classes in this package, which call into the
 * presenter's logger, chatFeatures, viewState and refreshChatFeatures, so those members must stay
 * visible to them. onDestroy unregisters the callback that init registered.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.domain.interactors.call.CallsDataMapper
import net.evvotec.sip.domain.interactors.main.AppRatingInteractor
import net.evvotec.sip.domain.interactors.main.FeaturesInteractor
import net.evvotec.sip.domain.interactors.main.SilentModeScheduleInteractor
import net.evvotec.sip.domain.model.feature.ChatFeatures
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent
import net.evvotec.sip.service.SoftphoneService
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IMainView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The main screen's presenter: its tabs, the features that shape them, the silent-mode events and
 * the app-rating dialog.
 */
@InjectViewState
class MainFragmentPresenter(
    private val featuresInteractor: FeaturesInteractor,
    val appRatingInteractor: AppRatingInteractor,
    silentModeScheduleInteractor: SilentModeScheduleInteractor,
    private val softphoneService: SoftphoneService,
    val callsDataMapper: CallsDataMapper,
) : BasePresenter<IMainView>() {
    /**
     * The error-logging consumers in this package write through this logger.
     */
    val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.Common)
    val navigationHistory = NavigationHistory()
    /**
     * ChatFeatureConsumer stores each fetched chat feature here, and refreshChatFeatures reads its
     * isEnabled flag.
     */
    val chatFeatures = ChatFeatures()
    val appRatingExcludedTags = listOf(TAG_CALLS)
    var hasActiveCalls = false

    /** The dialog is shown only while the screen is on view. */
    var canShowAppRating = false
        private set
    /**
     * One instance is kept so that onDestroy unregisters the same object that init registered.
     */
    private val callServiceCallback = ActiveCallsCallback(this)

    init {
        softphoneService.registerCallback(callServiceCallback)
        // This stream has no observeOn, so events reach onSilentModeEvent on whatever thread
        // scheduleEvents emits on.
        addDisposable(
            silentModeScheduleInteractor.scheduleEvents().subscribe(
                SilentModeEventConsumer(this),
                SilentModeEventErrorLogger(this),
            )
        )
    }

    /** The features are fetched again each time the screen comes on view. */
    override fun attachView(view: IMainView) {
        super.attachView(view)
        // The flag is set after super.attachView and cleared in detachView before
        // super.detachView, so it is true only between those calls.
        canShowAppRating = true
        // Each attach adds two new subscriptions, so an attach, detach and attach sequence
        // requests each feature twice.
        addDisposable(
            featuresInteractor.getFeature(FeaturesInteractor.MEETINGS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MeetingsFeatureConsumer(this), MeetingsFeatureErrorLogger(this))
        )
        addDisposable(
            featuresInteractor.getFeature(FeaturesInteractor.CHAT).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatFeatureConsumer(this), ChatFeatureErrorLogger(this))
        )
    }

    override fun detachView(view: IMainView) {
        canShowAppRating = false
        super.detachView(view)
    }

    fun onNavigationItemSelected(tag: String) {
        // The tag is pushed before the rate-app lookup starts, so the history already holds it
        // when AppRatingConsumer gets the same tag.
        navigationHistory.push(tag)
        addDisposable(
            featuresInteractor.getFeature(FeaturesInteractor.RATE_APP).map { it.isEnabled }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    AppRatingConsumer(this, tag),
                    AppRatingErrorLogger(this),
                )
        )
    }

    fun onSilentModeEvent(event: SilentModeEvent) {
        viewState.showSilentModeEvent(event)
    }

    fun refreshChatFeatures() {
        // The flag is read at call time, so it reflects the feature that ChatFeatureConsumer
        // stored last.
        viewState.setChatEnabled(chatFeatures.isEnabled)
    }

    override fun onDestroy() {
        softphoneService.unregisterCallback(callServiceCallback)
        super.onDestroy()
    }

    companion object {
        /**
         * TAG_CALLS is the only entry in appRatingExcludedTags.
         */
        const val TAG_CALLS = "calls"
        const val TAG_MEETINGS = "meetings"
    }
}
