/*
 * Runs the personal contacts repository against a stub backend, comparing local rows and their
 * sync status with the server's private contacts of the personal type. addNewOrUpdate saves a
 * contact and pushes it at once, and syncAllContacts pushes pending changes and then takes the
 * server's list. Further tests cover phone and SMS JID lookups, the phone check, and what happens
 * when the server refuses a request or fails. The server URL property and the account are set
 * before each test; token() changes the API token.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import android.accounts.Account
import android.accounts.AccountManager
import android.util.Log
import net.evvotec.sip.App
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.NEW_NOT_SYNCED
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.SYNCED
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.SYNC_FAILED
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus.UPDATED_NOT_SYNCED
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ContactPersonalRepoDelegateTest {
    private val server = BackendServer.start()
    private val user = Account("user", AuthRepository.ACCOUNT_TYPE)
    private lateinit var app: App
    /**
     * A getter, so app is read only after setUp has assigned it.
     */
    private val repo get() = app.personalContacts

    @Before
    fun setUp() {
        System.setProperty(App.API_BASE_URL_PROPERTY, server.url)
        app = RuntimeEnvironment.getApplication() as App
        AccountManager.get(app).addAccountExplicitly(user, null, null)
        token("token-1")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(App.API_BASE_URL_PROPERTY)
    }

    /**
     * A null token makes the stub server refuse requests, as the sign-in test relies on.
     */
    private fun token(value: String?) = AccountManager.get(app).setAuthToken(user, "scope.api", value)
    private fun onServer() = app.privateContactsDataSource.api.getContacts(ContactPersonalMapper.TYPE).blockingGet()
        .map { "${it.firstName} ${it.lastName}" }.toSet()
    /**
     * status null means every observed contact; otherwise each contact's row is looked up by id
     * and kept only if its syncStatus equals status. The Any? type lets callers pass null or a
     * ContactSyncStatus.
     */
    private fun local(status: Any? = SYNCED) = repo.observeAll().blockingFirst()
        .filter { c -> status == null || repo.dataSource.findById(c.id!!).blockingGet().syncStatus == status }
        .map { "${it.firstName} ${it.lastName}" }.toSet()
    /**
     * Gives the count returned by addNewOrUpdate: 1 when pushed, 0 in the refused case below.
     */
    private fun add(contact: PersonalContact) = repo.addNewOrUpdate(contact).blockingGet()

    @Test
    fun newContactAddedThenUpdatedEndsSyncedHereAndOnTheServer() {
        assertEquals(1, add(PersonalContact(firstName = "Ann")))
        val ann = repo.observeAll().blockingFirst().single()
        assertEquals(1, add(ann.copy(lastName = "Lee")))
        assertEquals(setOf("Ann Lee"), local(null))
        assertEquals(setOf("Ann Lee"), local())
        // The server stores the contact under the same id it has locally.
        assertEquals(ann.id, app.privateContactsDataSource.api.getContacts(ContactPersonalMapper.TYPE).blockingGet().single().id)
        assertEquals(setOf("Ann Lee"), onServer())
    }

    @Test
    fun syncAllPushesPendingChangesThenTakesTheServersContacts() {
        add(PersonalContact(firstName = "Bob"))
        add(PersonalContact(firstName = "Cid"))
        val (bob, cid) = repo.observeAll().blockingFirst()
        app.privateContactsDataSource.api.insert(listOf(PrivateContactEntity(type = ContactPersonalMapper.TYPE, firstName = "Eve")), null).blockingGet()
        // A fixed id "dan" lets the test delete this contact on the server later.
        repo.dataSource.saveWithStatus(NEW_NOT_SYNCED) { ContactPersonalMapper.toEntity(PersonalContact(firstName = "Dan"), "dan", it) }.blockingAwait()
        repo.dataSource.saveWithStatus(UPDATED_NOT_SYNCED) { ContactPersonalMapper.toEntity(bob.copy(lastName = "Bee"), bob.id!!, it) }.blockingAwait()
        // The row is deleted outright by raw SQL, yet the sync below still sends its deletion to
        // the server.
        app.database.openHelper.writableDatabase.execSQL("DELETE FROM personal_contacts WHERE id = ?", arrayOf(cid.id))

        // Worked: "Dan" created (1), "Bob" updated to "Bee" (1), the removed row deleted (1);
        // "Eve" then arrives from the server.
        assertEquals(SyncStat(1, 1, 1), repo.syncAllContacts().blockingGet())
        assertEquals(setOf("Bob Bee", "Dan null", "Eve null"), onServer())
        assertEquals(onServer(), local())

        app.privateContactsDataSource.api.delete(listOf("dan"), null).blockingAwait()
        // Nothing is pending, so all counts are 0; the server's list now lacks "dan", so the local
        // copy goes as well.
        assertEquals(SyncStat(0, 0, 0), repo.syncAllContacts().blockingGet())
        assertEquals(setOf("Bob Bee", "Eve null"), local(null))
    }

    @Test
    fun findByPhoneFallsBackToTheDigitsAndPhoneCheckNeedsTheContactsNumber() {
        add(PersonalContact(firstName = "Ann", phones = listOf("+1 (555) 010-0000"), smsJids = listOf("ann@sms")))
        val ann = repo.observeAll().blockingFirst().single()
        // The formatted number matches directly, and the digits-only form matches too.
        assertEquals(ann, repo.findByPhone(PhoneSearchParams("+1 (555) 010-0000")).blockingGet())
        assertEquals(ann, repo.findByPhone(PhoneSearchParams("15550100000")).blockingGet())
        // An unknown number fails with ContactNotFoundException carrying that number as its
        // message.
        repo.findByPhone(PhoneSearchParams("999")).test().assertError { it is ContactNotFoundException && it.message == "999" }
        assertEquals(listOf(ann), repo.findBySmsJids(listOf("ann@sms", "bob@sms")).blockingGet())

        // The check completes only for the number in the form stored on the contact; the
        // digits-only form fails with IllegalStateException, and an unknown contact id fails with
        // ContactNotFoundException.
        repo.checkPhoneExist(ann.id!!, "+1 (555) 010-0000").test().assertComplete()
        repo.checkPhoneExist(ann.id!!, "15550100000").test().assertError(IllegalStateException::class.java)
        repo.checkPhoneExist("nobody", "15550100000").test().assertError(ContactNotFoundException::class.java)
    }

    @Test
    fun signInFailureKeepsThePendingContactARefusedOneIsPurgedAndServerFailureEndsTheSync() {
        token(null) // the server refuses requests without a token
        // The 401 reaches the caller, but the contact stays saved locally as NEW_NOT_SYNCED.
        repo.addNewOrUpdate(PersonalContact(firstName = "Ann")).test().await().assertError { it is HttpException && it.code() == 401 }
        assertEquals(setOf("Ann null"), local(NEW_NOT_SYNCED))
        token("token-2")
        // With a valid token the pending contact is pushed as one creation.
        assertEquals(SyncStat(1, 0, 0), repo.syncAllContacts().blockingGet())
        assertEquals(setOf("Ann null"), onServer())
        assertEquals(setOf("Ann null"), local())

        // POST now fails with 400 while reads get an empty list.
        server.register("/private-contacts") { if (it.method == "POST") throw BackendServer.Failure(400) else emptyList<Any>() }
        // A refused push gives 0 and leaves the contact SYNC_FAILED.
        assertEquals(0, add(PersonalContact(firstName = "Bob")))
        assertEquals(setOf("Bob null"), local(SYNC_FAILED))
        assertEquals(SyncStat(0, 0, 0), repo.syncAllContacts().blockingGet())
        // After the sync neither contact is left: the server's empty list removes "Ann", and the
        // refused "Bob" is purged.
        assertEquals(emptySet<String>(), local(null))

        // Cleared so only the errors of the next sync are counted.
        ShadowLog.clear()
        server.register("/private-contacts") { throw BackendServer.Failure(500) }
        repo.syncAllContacts().test().await().assertError { it is HttpException && it.code() == 500 }
        // A failing sync logs two errors under a tag ending in "Contacts.Personal.Sync".
        assertEquals(2, ShadowLog.getLogs().count { it.type == Log.ERROR && it.tag.endsWith("Contacts.Personal.Sync") })
    }
}
