/*
 * Checks that the package's launcher intent points at MainActivity and that, with a stub server
 * and an account in place, the activity is created and resumed without finishing.
 */
package net.evvotec.sip.ui

import android.accounts.Account
import android.accounts.AccountManager
import net.evvotec.sip.App
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.stubs.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherActivityStarts() {
        val context = RuntimeEnvironment.getApplication()
        val server = BackendServer.start()
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
        AccountManager.get(context).addAccountExplicitly(Account("user", AuthRepository.ACCOUNT_TYPE), null, null)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // setup() drives create, start and resume; with an account present the activity must stay
        // open.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertFalse(activity.isFinishing)
        server.stop()
        System.clearProperty(App.API_BASE_URL_PROPERTY)
    }
}
