/*
 * Keeps personal contacts in SQLite in four tables keyed by contact id, using raw SQL on the Room
 * database's writable handle. Every change goes through write, which runs it in one transaction
 * and then signals changes, so observeAll reloads the full list after each commit. save deletes a
 * contact's rows in all four tables before inserting new ones. load rebuilds each contact from its
 * contact and status rows, then queries its phones and SMS JIDs. Sync code reads pending work with
 * findByStatus and findDeletedIds, marks results with updateStatus, and refreshes from the server
 * with replaceSynced inside runInTransaction.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.BehaviorProcessor
import net.evvotec.sip.data.datasource.db.AppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Personal contacts in [database]: tables personal_contacts, personal_contact_phones,
 * personal_contact_sms_jids and personal_contact_sync (one status a contact). A status row whose
 * contact row is gone is a contact deleted here and not yet on the server. Queries that must find a
 * row fail with EmptyResultSetException.
 */
class ContactPersonalDataSource(private val database: AppDatabase) {

    /**
     * Fetched from the open helper on each access rather than held.
     */
    private val db get() = database.openHelper.writableDatabase

    /**
     * Starts with one value, so a new observeAll subscriber loads at once; serialized because
     * writes may signal from different threads.
     */
    private val changes = BehaviorProcessor.createDefault(Unit).toSerialized()

    /**
     * A null id gives false without a query; a contact deleted here but still pending on the
     * server has no contact row and so counts as absent.
     */
    fun isContactExist(id: String?): Single<Boolean> =
        Single.fromCallable { id != null && strings("SELECT id FROM personal_contacts WHERE id = ?", id).isNotEmpty() }

    /**
     * True on the first status row that is not SYNCED or whose contact row is gone; LIMIT 1 stops
     * there.
     */
    fun hasNotSyncedContacts(): Single<Boolean> = Single.fromCallable {
        strings(
            "SELECT s.contact_id FROM personal_contact_sync s LEFT JOIN personal_contacts c ON c.id = s.contact_id" +
                " WHERE s.status != ? OR c.id IS NULL LIMIT 1",
            ContactSyncStatus.SYNCED.name
        ).isNotEmpty()
    }

    /**
     * Stores the contact that [factory] makes for [status], in place of any stored one of its id.
     */
    fun saveWithStatus(status: ContactSyncStatus, factory: Function<ContactSyncStatus, ContactPersonalEntity>): Completable =
        write { save(factory.apply(status)) }

    /**
     * load's inner join leaves out contacts deleted here, whatever their status row says.
     */
    fun findByStatus(status: ContactSyncStatus): Single<List<ContactPersonalEntity>> =
        Single.fromCallable { load("s.status = ?", status.name) }

    /**
     * Also throws for a contact that has no status row, since load needs both rows.
     */
    fun findById(id: String): Single<ContactPersonalEntity> =
        Single.fromCallable { load("c.id = ?", id).firstOrNull() ?: throw EmptyResultSetException("no contact $id") }

    /**
     * The contact that has [phone] (with [digitsOnly], a phone of the same digits), mapped by [callback].
     */
    fun findByPhone(phone: String, digitsOnly: Boolean, callback: Function<ContactPersonalEntity, PersonalContact>): Single<PersonalContact> =
        Single.fromCallable {
            // The digits column holds the number with non-digits stripped, so "+49 (30) 12-34" and
            // "49301234" both match as 49301234.
            val match = if (digitsOnly) "digits = ?" else "number = ?"
            // When several contacts share the phone, the one stored first by rowid wins.
            load("c.id IN (SELECT contact_id FROM personal_contact_phones WHERE $match)", if (digitsOnly) digits(phone) else phone)
                .firstOrNull() ?: throw EmptyResultSetException("no contact with phone $phone")
        }.map(callback)

    fun findBySmsJids(jids: Collection<String>, callback: Function<List<ContactPersonalEntity>, List<PersonalContact>>): Single<List<PersonalContact>> =
        Single.fromCallable {
            // One placeholder per JID; a contact with several matching JIDs still comes back once,
            // as the IN subquery only filters contacts.
            load("c.id IN (SELECT contact_id FROM personal_contact_sms_jids WHERE jid IN (${jids.joinToString { "?" }}))", *jids.toTypedArray())
        }.map(callback)

    /** All contacts, now and after each change. */
    fun observeAll(): Flowable<List<ContactPersonalEntity>> = changes.onBackpressureLatest().map { load("1") }

    /**
     * Touches only the status table, so it also marks contacts deleted here; ids without a status
     * row are skipped.
     */
    fun updateStatus(ids: List<String>, status: ContactSyncStatus): Completable = write {
        ids.forEach { db.execSQL("UPDATE personal_contact_sync SET status = ? WHERE contact_id = ?", arrayOf(status.name, it)) }
    }

    /** The ids of the contacts deleted here and not yet on the server. */
    fun findDeletedIds(): Single<List<String>> = Single.fromCallable {
        // Status rows left behind by a local delete, whose contact row no longer exists.
        strings("SELECT s.contact_id FROM personal_contact_sync s LEFT JOIN personal_contacts c ON c.id = s.contact_id WHERE c.id IS NULL")
    }

    /**
     * delete also removes the leftover status row, so the id stops counting as pending.
     */
    fun deleteByIds(ids: List<String>): Completable = write { ids.forEach(::delete) }

    fun removeSyncFailed(): Completable = write {
        // Ids are read first and then deleted one by one, all inside the same transaction.
        strings("SELECT contact_id FROM personal_contact_sync WHERE status = ?", ContactSyncStatus.SYNC_FAILED.name).forEach(::delete)
    }

    /** Runs [body] in one transaction. */
    fun runInTransaction(body: () -> Unit): Completable = write(body)

    /**
     * Puts the server's [contacts] in place of the synced ones (call it in a transaction).
     */
    fun replaceSynced(contacts: Array<PrivateContactEntity>) {
        // Every SYNCED contact goes; unsynced contacts of other ids stay, but save replaces any
        // local contact that has a server record's id.
        strings("SELECT contact_id FROM personal_contact_sync WHERE status = ?", ContactSyncStatus.SYNCED.name).forEach(::delete)
        // A record without an id throws here; inside runInTransaction that rolls back the deletes
        // above.
        contacts.forEach { save(ContactPersonalMapper.fromPrivateContact(it)) }
    }

    /**
     * setTransactionSuccessful runs only after block returns, so a throw rolls back every step and
     * skips the change signal.
     */
    private fun write(block: () -> Unit): Completable = Completable.fromAction {
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Signalled after endTransaction, so observers reload committed data.
        changes.onNext(Unit)
    }

    /**
     * Deleting first keeps phones and JIDs from piling up when a contact is saved again.
     */
    private fun save(entity: ContactPersonalEntity) = with(entity) {
        delete(id)
        db.execSQL("INSERT INTO personal_contacts (id, first_name, last_name) VALUES (?, ?, ?)", arrayOf(id, firstName, lastName))
        phones.forEach {
            db.execSQL("INSERT INTO personal_contact_phones (contact_id, number, digits) VALUES (?, ?, ?)", arrayOf(id, it.number, digits(it.number)))
        }
        smsJids.forEach { db.execSQL("INSERT INTO personal_contact_sms_jids (contact_id, jid) VALUES (?, ?)", arrayOf(id, it)) }
        // The status row is written last, after the rows load joins it with.
        db.execSQL("INSERT INTO personal_contact_sync (contact_id, status) VALUES (?, ?)", arrayOf(id, syncStatus.name))
    }

    private fun delete(id: String) {
        // Runs each statement with the same id; ids with no rows are left as they were.
        for (sql in DELETES) db.execSQL(sql, arrayOf(id))
    }

    /**
     * For N contacts this runs 1 + 2N queries; phones and JIDs keep their insertion order by
     * rowid.
     */
    private fun load(where: String, vararg args: String): List<ContactPersonalEntity> =
        db.query(
            "SELECT c.id, c.first_name, c.last_name, s.status FROM personal_contacts c" +
                " JOIN personal_contact_sync s ON s.contact_id = c.id WHERE $where ORDER BY c.rowid",
            args
        ).use { c ->
            generateSequence { if (c.moveToNext()) arrayOf(c.getString(0), c.getString(1), c.getString(2), c.getString(3)) else null }.toList()
        }.map { (id, firstName, lastName, status) ->
            ContactPersonalEntity(
                id!!, firstName, lastName,
                strings("SELECT number FROM personal_contact_phones WHERE contact_id = ? ORDER BY rowid", id).map(ContactPersonalEntity::Phone),
                strings("SELECT jid FROM personal_contact_sms_jids WHERE contact_id = ? ORDER BY rowid", id),
                ContactSyncStatus.valueOf(status!!)
            )
        }

    /**
     * Returns the first column of each row.
     */
    private fun strings(sql: String, vararg args: String): List<String> =
        db.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /**
     * Keeps only the digit characters; "+1-555" gives 1555.
     */
    private fun digits(phone: String) = phone.filter(Char::isDigit)

    private companion object {
        // save and delete rely on this covering every per-contact table.
        val DELETES = listOf(
            "DELETE FROM personal_contacts WHERE id = ?",
            "DELETE FROM personal_contact_phones WHERE contact_id = ?",
            "DELETE FROM personal_contact_sms_jids WHERE contact_id = ?",
            "DELETE FROM personal_contact_sync WHERE contact_id = ?"
        )
    }
}
