package net.evvotec.sip

import android.app.Application
import android.media.AudioManager
import com.intermedia.uanalytics.Analytics
import net.evvotec.sip.domain.mediator.CallRouteHolder
import net.evvotec.sip.service.SoftphoneService
import net.evvotec.stubs.meeting.MeetingServiceStandIn
import net.evvotec.sip.data.datasource.db.AppDatabase
import net.evvotec.sip.utils.analytics.SipAnalyticsHelper
import net.evvotec.sip.utils.ui.CallCommandDefiner
import net.evvotec.sip.utils.ui.CallingFeatureFlag
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * The application. Its object graph is built here by hand, in one place: each part is made from
 * its real parts on first use.
 */
class App : Application() {

    val softphoneService by lazy { SoftphoneService() }
    val meetingService by lazy { MeetingServiceStandIn() }
    val database by lazy { AppDatabase(this) }

    val analytics by lazy { Analytics() }

    val permissionsManager by lazy { BasePermissionsManager() }

    val callingUtils by lazy {
        val settings = getSharedPreferences(CallingFeatureFlag.SETTINGS, MODE_PRIVATE)
        CallingUtils(
            LoggerFactory.getLogger(this, AppSoftwareLevel.UI.Presenter, AppFeature.Common),
            SipAnalyticsHelper(analytics, settings),
            CallingFeatureFlag(settings),
            CallCommandDefiner(this, softphoneService),
            CallRouteHolder(),
            softphoneService,
            getSystemService(AudioManager::class.java),
            permissionsManager
        )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
