/*
 * Checks that the application builds every listed REST service as a dynamic proxy with the
 * expected base URL, and that the Retrofit instance behind casApi uses an OkHttp client whose only
 * interceptor is a DownloadProgressInterceptor.
 */
package net.evvotec.sip.di.application

import java.lang.reflect.Proxy
import net.evvotec.sip.App
import net.evvotec.sip.utils.http.DownloadProgressInterceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class RestApiTest {
    @Test
    fun objectGraphGivesEveryServiceAndCasApiOnACleanDownloadClient() {
        val app = RuntimeEnvironment.getApplication() as App
        val services = listOf(
            app.activeDirectoryContactsApi, app.appAdministrationApi, app.avatarApi, app.blockedPhoneNumberApi,
            app.callSpamReportingApi, app.callThroughApi, app.clientInstanceApi, app.configurationApi,
            app.contactCenterApi, app.contactsAvatarApi, app.casApi
        )
        // Retrofit.create returns java.lang.reflect.Proxy instances, so each service must be a
        // proxy class.
        services.forEach { assertTrue(Proxy.isProxyClass(it.javaClass)) }
        assertEquals("https://api.voiceapp.example/", app.apiBaseUrl)

        // The Retrofit instance behind a service is the one its invocation handler belongs to.
        val handler = Proxy.getInvocationHandler(app.casApi)
        // The handler is an inner class of Retrofit, so its enclosing-instance field "this$0" is
        // read by reflection.
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        val interceptors = (retrofit.callFactory() as OkHttpClient).interceptors
        // single() also fails if there are other interceptors besides this one.
        assertTrue(interceptors.single() is DownloadProgressInterceptor)
    }
}
