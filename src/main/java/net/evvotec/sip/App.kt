package net.evvotec.sip

import android.app.Application
import net.evvotec.sip.service.SoftphoneService
import net.evvotec.stubs.meeting.MeetingServiceStandIn
import net.evvotec.sip.data.datasource.db.AppDatabase

/**
 * The application. Its object graph is built here by hand, in one place: each part is made from
 * its real parts on first use.
 */
class App : Application() {

    val softphoneService by lazy { SoftphoneService() }
    val meetingService by lazy { MeetingServiceStandIn() }
    val database by lazy { AppDatabase(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
