package net.evvotec.sip

import android.app.Application
import android.content.SharedPreferences
import android.media.AudioManager
import com.intermedia.uanalytics.Analytics
import dagger.internal.Provider
import net.evvotec.sip.data.datasource.db.AppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.rest.PrivateContactsRestDataSource
import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi
import net.evvotec.sip.data.datasource.rest.apis.api.AppAdministrationApi
import net.evvotec.sip.data.datasource.rest.apis.api.AvatarApi
import net.evvotec.sip.data.datasource.rest.apis.api.BlockedPhoneNumberApi
import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi
import net.evvotec.sip.data.datasource.rest.apis.api.CallThroughApi
import net.evvotec.sip.data.datasource.rest.apis.api.ClientInstanceApi
import net.evvotec.sip.data.datasource.rest.apis.api.ConfigurationApi
import net.evvotec.sip.data.datasource.rest.apis.api.ContactCenterApi
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsAvatarApi
import net.evvotec.sip.data.datasource.rest.apis.api.PrivateContactsApi
import net.evvotec.sip.data.datasource.rest.apis.cas.CasApi
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.PrivateContactsGateway
import net.evvotec.sip.di.application.HttpClientModule
import net.evvotec.sip.di.application.HttpClientModule_ProvideCleanOkHttpClientBuilderFactory
import net.evvotec.sip.di.application.RestApiModule
import net.evvotec.sip.di.application.RestApiModule_ProvideActiveDirectoryContactsApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideApiBaseUrlFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideAppAdministrationApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideAvatarApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideBlockedPhoneNumberApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideCallAdapterFactoryFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideCallSpamReportingApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideCallThroughApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideCasApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideClientInstanceApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideConfigurationApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideContactCenterApiFactory
import net.evvotec.sip.di.application.RestApiModule_ProvideContactsAvatarApiFactory
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.main.AppRatingInteractor
import net.evvotec.sip.domain.interactors.main.FeaturesInteractor
import net.evvotec.sip.domain.interactors.main.MeetingsInteractor
import net.evvotec.sip.domain.interactors.main.SilentModeScheduleInteractor
import net.evvotec.sip.domain.mediator.CallRouteHolder
import net.evvotec.sip.service.SoftphoneService
import net.evvotec.sip.utils.analytics.SipAnalyticsHelper
import net.evvotec.sip.utils.http.DownloadProgressInterceptor
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import net.evvotec.sip.utils.ui.CallCommandDefiner
import net.evvotec.sip.utils.ui.CallingFeatureFlag
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.stubs.meeting.MeetingServiceStandIn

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

    // REST services, wired as a Dagger component would wire the RestApiModule factories.
    private val restApiModule = RestApiModule()

    /**
     * The API base URL: the system property [API_BASE_URL_PROPERTY] when set, else the module's.
     */
    val apiBaseUrl: String by lazy {
        System.getProperty(API_BASE_URL_PROPERTY) ?: RestApiModule_ProvideApiBaseUrlFactory(restApiModule).get()
    }
    private val apiBaseUrlProvider = Provider { apiBaseUrl }

    val authRepository by lazy { AuthRepository(this, apiBaseUrl) }

    val restApiServiceGenerator by lazy {
        RestApiServiceGenerator(RestApiModule_ProvideCallAdapterFactoryFactory().get())
    }
    private val generatorProvider = Provider { restApiServiceGenerator }

    val apiTokenAuthenticationInterceptorFactory = RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(
        restApiModule, Provider<IRefreshTokenRepository> { authRepository }
    )

    val activeDirectoryContactsApi: ActiveDirectoryContactsApi by lazy { RestApiModule_ProvideActiveDirectoryContactsApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val appAdministrationApi: AppAdministrationApi by lazy { RestApiModule_ProvideAppAdministrationApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val avatarApi: AvatarApi by lazy { RestApiModule_ProvideAvatarApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val blockedPhoneNumberApi: BlockedPhoneNumberApi by lazy { RestApiModule_ProvideBlockedPhoneNumberApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val callSpamReportingApi: CallSpamReportingApi by lazy { RestApiModule_ProvideCallSpamReportingApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val callThroughApi: CallThroughApi by lazy { RestApiModule_ProvideCallThroughApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val clientInstanceApi: ClientInstanceApi by lazy { RestApiModule_ProvideClientInstanceApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val configurationApi: ConfigurationApi by lazy { RestApiModule_ProvideConfigurationApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val contactCenterApi: ContactCenterApi by lazy { RestApiModule_ProvideContactCenterApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val contactsAvatarApi: ContactsAvatarApi by lazy { RestApiModule_ProvideContactsAvatarApiFactory(restApiModule, apiBaseUrlProvider, apiTokenAuthenticationInterceptorFactory, generatorProvider).get() }
    val casApi: CasApi by lazy {
        RestApiModule_ProvideCasApiFactory(
            restApiModule, HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.create(HttpClientModule()),
            generatorProvider, Provider { DownloadProgressInterceptor() }
        ).get()
    }

    /** The user's private contacts on the server (all types), at [apiBaseUrl] with the API token. */
    val privateContactsDataSource by lazy {
        PrivateContactsRestDataSource(
            restApiServiceGenerator.createService(PrivateContactsApi::class.java, apiBaseUrl, apiTokenAuthenticationInterceptorFactory.get()),
            this
        )
    }

    /** The phone's own contacts kept on the server. */
    val contactsStorage by lazy {
        ContactsStorage(privateContactsDataSource, PrivateContactsDataMapper, Logger(AppSoftwareLevel.DataSource.Database, AppFeature.Common))
    }

    // The main screen: features from the configuration API, the rest from the stored settings.
    val settings: SharedPreferences by lazy { getSharedPreferences("settings", MODE_PRIVATE) }
    val featuresInteractor by lazy { FeaturesInteractor(configurationApi) }
    val appRatingInteractor by lazy { AppRatingInteractor(settings) }
    val silentModeScheduleInteractor by lazy { SilentModeScheduleInteractor(settings) }
    val mainComponent by lazy { MainComponent(MeetingsInteractor()) }
    private val contactsChunkWrapper by lazy { ChunkWrapper(privateContactsDataSource.api) }
    private val contactsGateway by lazy { PrivateContactsGateway(privateContactsDataSource.api, contactsChunkWrapper) }

    /** The user's personal contacts, here and on the server. */
    val personalContacts by lazy {
        ContactPersonalRepoDelegate(
            Logger(AppSoftwareLevel.DataSource.Database, AppFeature.Common), ContactPersonalDataSource(database),
            { contactsGateway }, contactsChunkWrapper
        )
    }

    /** The user's conference-bridge contacts, here and on the server. */
    val confBridgeContacts by lazy {
        ContactConfBridgeRepoDelegate(
            Logger(AppSoftwareLevel.DataSource.Database, AppFeature.Common), ContactConfBridgeDataSource(database),
            { contactsGateway }, ContactConfBridgeMapper
        )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** The system property that points the app at another API base URL (e.g. a server stand-in). */
        const val API_BASE_URL_PROPERTY = "net.evvotec.sip.apiBaseUrl"

        lateinit var instance: App
            private set
    }
}
