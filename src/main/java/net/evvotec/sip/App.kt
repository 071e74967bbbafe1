package net.evvotec.sip

import android.app.Application
import net.evvotec.sip.data.datasource.db.AppDatabase
import net.evvotec.sip.service.SoftphoneService

/**
 * The application. Its object graph is built here by hand, in one place: each part is made from
 * its real parts on first use.
 */
class App : Application() {

    val softphoneService by lazy { SoftphoneService() }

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
