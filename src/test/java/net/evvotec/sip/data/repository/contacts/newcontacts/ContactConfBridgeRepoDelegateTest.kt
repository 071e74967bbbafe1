/*
 * Runs the conference bridge contacts repository against a stub backend, checking both the local
 * data source and the server's private contacts of the bridge type. Local rows carry a
 * ContactSyncStatus. syncAllContacts first pushes new, updated and removed rows and then takes the
 * server's list, unless a push fails. Each test sets up the server URL property and a signed-in
 * account before use.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import android.accounts.Account
import android.accounts.AccountManager
import net.evvotec.sip.App
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.NEW_NOT_SYNCED
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.SYNCED
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.SYNC_FAILED
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.UPDATED_NOT_SYNCED
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ContactConfBridgeRepoDelegateTest {
    private val server = BackendServer.start()
    private lateinit var app: App
    /**
     * Declared as getters so they read app only after setUp has assigned it; an initializer would
     * run at construction and touch the lateinit app too early.
     */
    private val repo get() = app.confBridgeContacts
    private val api get() = app.privateContactsDataSource.api

    @Before
    fun setUp() {
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
        app = RuntimeEnvironment.getApplication() as App
        val user = Account("user", AuthRepository.ACCOUNT_TYPE)
        AccountManager.get(app).addAccountExplicitly(user, null, null)
        AccountManager.get(app).setAuthToken(user, "scope.api", "token-1")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(App.API_BASE_URL_PROPERTY)
    }

    /**
     * The server's view, formatted as "<firstName> <phones list>".
     */
    private fun onServer() = api.getContacts(ContactConfBridgeMapper.TYPE).blockingGet().map { "${it.firstName} ${it.phones}" }.toSet()
    /**
     * Only SYNCED rows count; the single phone is wrapped in a list so it prints like the server's
     * phones, e.g. "Bee [22]".
     */
    private fun local() = repo.dataSource.findByStatus(SYNCED).blockingGet().map { "${it.contact.firstName} ${listOf(it.contact.phone)}" }.toSet()
    /**
     * Writes a row directly with the given status, without any request to the server.
     */
    private fun save(status: ContactSyncStatus, contact: ConferenceBridgeContact) =
        repo.dataSource.saveContact(status) { ContactConfBridgeEntity(contact, it) }.blockingAwait()

    @Test
    fun newContactAddedThenUpdatedEndsSyncedHereAndOnTheServer() {
        // The repository gives 1 both for the add and for the following update.
        assertEquals(1, repo.addNewOrUpdateContact(ConferenceBridgeContact(firstName = "Bridge", phone = "100")).blockingGet())
        val bridge = repo.observeAll().blockingFirst().single()
        assertEquals(1, repo.addNewOrUpdateContact(bridge.copy(phone = "200")).blockingGet())
        assertEquals(setOf("Bridge [200]"), local())
        assertEquals(local(), onServer())
        // The server keeps the same id the repository gave the contact locally.
        assertEquals(bridge.id, api.getContacts(ContactConfBridgeMapper.TYPE).blockingGet().single().id)
    }

    @Test
    fun syncAllPushesPendingChangesThenTakesTheServersContactsUnlessAPushFails() {
        // Setup: "b" and "c" are synced here and on the server, "Eve" exists only on the server,
        // "a" is new, "b" has a pending phone change and "c" is flagged removed by raw SQL.
        save(SYNCED, ConferenceBridgeContact("b", "Bee", phone = "2"))
        save(SYNCED, ConferenceBridgeContact("c", "Cee", phone = "3"))
        val records = ContactConfBridgeMapper.toPrivateContacts(repo.observeAll().blockingFirst())
        api.insert(records + PrivateContactEntity(type = ContactConfBridgeMapper.TYPE, firstName = "Eve", phones = listOf("5")), null).blockingGet()
        save(NEW_NOT_SYNCED, ConferenceBridgeContact("a", "Ay", phone = "1"))
        save(UPDATED_NOT_SYNCED, ConferenceBridgeContact("b", "Bee", phone = "22"))
        app.database.openHelper.writableDatabase.execSQL("UPDATE conf_bridge_contacts SET removed = 1 WHERE id = ?", arrayOf("c"))

        // Worked: "a" created (1), "b" updated (1), "c" deleted (1); then the server's list brings
        // "Eve" into the local table.
        assertEquals(SyncStat(1, 1, 1), repo.syncAllContacts().blockingGet())
        assertEquals(setOf("Ay [1]", "Bee [22]", "Eve [5]"), onServer())
        assertEquals(onServer(), local())

        // Removing "a" on the server only: the next sync has nothing to push, and pulling the list
        // drops "a" here too.
        api.delete(listOf("a"), null).blockingAwait()
        assertEquals(SyncStat(0, 0, 0), repo.syncAllContacts().blockingGet())
        assertEquals(setOf("Bee [22]", "Eve [5]"), local())

        var refreshes = 0
        // POST requests fail with 500; any other request returns null and is counted.
        server.register("/private-contacts") { if (it.method == "POST") throw BackendServer.Failure(500) else null.also { refreshes++ } }
        save(NEW_NOT_SYNCED, ConferenceBridgeContact("f", "Eff", phone = "6"))
        save(SYNC_FAILED, ConferenceBridgeContact("g", "Gee", phone = "7"))
        // The push of "f" fails and the sync ends with the server's HttpException.
        repo.syncAllContacts().test().await().assertError { it is HttpException && it.code() == 500 }
        // No other request reached the server, so the server's list is not fetched after a failed
        // push.
        assertEquals(0, refreshes)
        // Only "Gee" is SYNC_FAILED afterwards, so the failed push of "f" did not set that status.
        assertEquals(listOf("Gee"), repo.dataSource.findByStatus(SYNC_FAILED).blockingGet().map { it.contact.firstName })
    }

    @Test
    fun lookupsGiveDomainContacts() {
        // Positional arguments here are id, first name, last name, phone and SMS JID.
        val bridge = ConferenceBridgeContact("b", null, null, "+1 (555) 010-0000", "bridge@sms")
        save(SYNCED, bridge)
        assertEquals(listOf(bridge), repo.observeAll().blockingFirst())
        // A null in the JID list doesn't stop the match.
        assertEquals(listOf(bridge), repo.getContactsBySmsJids(listOf("bridge@sms", null)).blockingGet())
        // The names passed to getContactByPhone replace those of the stored contact in the result.
        assertEquals(bridge.copy(firstName = "Ann", lastName = "Lee"), repo.getContactByPhone(PhoneSearchParams(bridge.phone), "Ann", "Lee").blockingGet())
        // The digits-only form matches the formatted phone, and empty names come back as empty
        // strings.
        assertEquals(bridge.copy(firstName = "", lastName = ""), repo.getContactByPhone(PhoneSearchParams("15550100000"), "", "").blockingGet())
        // The error message is the number that was searched for.
        repo.getContactByPhone(PhoneSearchParams("999"), "", "").test().assertError { it is ContactNotFoundException && it.message == "999" }
    }
}
