/*
 * Runs the app's contacts storage against a stub backend, one per test instance, reached through
 * the API base URL system property and an AccountManager account holding an API token.
 * updateContacts gives a pair of a SyncStat and the contacts it handled, and getContacts reads
 * back what the server kept. The tests check how a batch splits into new, changed and deleted
 * contacts, how the device registration flags follow the Android ID, and that failed requests
 * count nothing.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import android.accounts.Account
import android.accounts.AccountManager
import android.provider.Settings
import android.util.Log
import net.evvotec.sip.App
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ContactsStorageTest {
    /**
     * A new server starts for every test, since JUnit builds a fresh instance per test method;
     * tearDown stops it.
     */
    private val server = BackendServer.start()
    private val account = AccountInfo("account-1")
    private val user = Account("user", AuthRepository.ACCOUNT_TYPE)
    private lateinit var app: App

    @Before
    fun setUp() {
        // Sends API calls to the stub server; tearDown clears the property so it doesn't reach the
        // next test.
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
        app = RuntimeEnvironment.getApplication() as App
        AccountManager.get(app).addAccountExplicitly(user, null, null)
        // The token is stored under "scope.api"; the failure test later replaces it with null.
        AccountManager.get(app).setAuthToken(user, "scope.api", "token-1")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(App.API_BASE_URL_PROPERTY)
    }

    @Test
    fun batchIsGroupedCountedAndKeptByTheServer() {
        val storage = app.contactsStorage
        // Two contacts without ids give SyncStat(2, 0, 0); .first takes the stat out of the
        // returned pair.
        assertEquals(SyncStat(2, 0, 0), storage.updateContacts(account, listOf(RawContact(firstName = "Ann"), RawContact(firstName = "Bob"))).blockingGet().first)
        // The stored copies carry the server's ids, which the changed and deleted entries of the
        // batch below need.
        val stored = storage.getContacts().blockingGet()
        val batch = listOf(
            RawContact(firstName = "Cid"),
            stored.single { it.firstName == "Ann" }.copy(lastName = "Lee"),
            stored.single { it.firstName == "Bob" }.copy(state = State.NEED_DELETE),
            RawContact(firstName = "Dan", state = State.NEED_DELETE)
        )
        val (stat, done) = storage.updateContacts(account, batch).blockingGet()
        // Worked: "Cid" is new (1), "Ann" has an id and a new last name (1), and "Bob" and "Dan"
        // are NEED_DELETE (2), even though "Dan" never had an id.
        assertEquals(SyncStat(1, 1, 2), stat)
        // Compared as sets, so every batch entry must come back, but in any order.
        assertEquals(batch.toSet(), done.toSet())
        // A null last name is interpolated as "null", so "Cid null" is expected; "Bob" must be
        // gone.
        assertEquals(setOf("Ann Lee", "Cid null"), storage.getContacts().blockingGet().map { "${it.firstName} ${it.lastName}" }.toSet())
    }

    @Test
    fun registrationFlagsFollowTheServer() {
        val storage = app.contactsStorage
        // The pair is (this device registered, other devices registered).
        fun flags() = storage.isCurrentDeviceRegistered().blockingGet() to storage.isOtherDevicesRegistered().blockingGet()
        assertEquals(false to false, flags()) // no device id: the server gives null for this device
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-a")
        // The flags change only after an update has been sent with this Android ID.
        storage.updateContacts(account, listOf(RawContact(firstName = "Ann"))).blockingGet()
        assertEquals(true to false, flags())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-b")
        // Under a new ID, "device-a" now counts as another device and this one as unregistered.
        assertEquals(false to true, flags())
    }

    @Test
    fun failedRequestsCountNothingAndBadEntitiesAreDropped() {
        val storage = app.contactsStorage
        fun errors() = ShadowLog.getLogs().count { it.type == Log.ERROR }
        AccountManager.get(app).setAuthToken(user, "scope.api", null) // the server refuses requests without a token
        val batch = listOf(RawContact(firstName = "Ann"), RawContact(id = "1", firstName = "Bob"), RawContact(id = "2", state = State.NEED_DELETE))
        val (stat, done) = storage.updateContacts(account, batch).blockingGet()
        assertEquals(SyncStat(0, 0, 0), stat)
        assertTrue(done.isEmpty())
        // One error is logged per failed contact, so three for a batch of three.
        assertEquals(3, errors())
        // A valid token is restored first, so the read below succeeds and shows the server kept
        // nothing.
        AccountManager.get(app).setAuthToken(user, "scope.api", "token-2")
        assertTrue(storage.getContacts().blockingGet().isEmpty())

        // The mapper is applied directly: the entity with an id is mapped, the one without is
        // dropped and logs one more error, so the count goes from 3 to 4.
        val fetched = GetContactsMapper(storage).apply(arrayOf(PrivateContactEntity(id = "7", firstName = "Eve"), PrivateContactEntity(firstName = "Nid")))
        assertEquals(listOf(RawContact(id = "7", firstName = "Eve")), fetched)
        assertEquals(4, errors())
    }
}
