package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.BehaviorProcessor
import net.evvotec.sip.data.datasource.db.AppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeEntity
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * Conference-bridge contacts in [database], table conf_bridge_contacts; removed = 1 marks a contact
 * removed here and not yet on the server. Queries that must find a row fail with
 * EmptyResultSetException.
 */
class ContactConfBridgeDataSource(private val database: AppDatabase) {

    private val db get() = database.openHelper.writableDatabase

    private val changes = BehaviorProcessor.createDefault(Unit).toSerialized()

    fun isContactExist(id: String?): Single<Boolean> =
        Single.fromCallable { id != null && load("id = ?", id).isNotEmpty() }

    fun hasNotSyncedContacts(): Single<Boolean> =
        Single.fromCallable { load("sync_status != ? OR removed = 1", ContactSyncStatus.SYNCED.name).isNotEmpty() }

    /**
     * Stores the contact that [builder] makes for [status], in place of any stored one of its id.
     */
    fun saveContact(status: ContactSyncStatus, builder: Function<ContactSyncStatus, ContactConfBridgeEntity>): Completable =
        write { save(builder.apply(status)) }

    fun findByStatus(status: ContactSyncStatus): Single<List<ContactConfBridgeEntity>> =
        Single.fromCallable { load("sync_status = ? AND removed = 0", status.name) }

    /** The contacts removed here and not yet on the server. */
    fun findRemoved(): Single<List<ContactConfBridgeEntity>> = Single.fromCallable { load("removed = 1") }

    /**
     * The contact with [phone] (with [digitsOnly], a phone of the same digits), [firstName] standing for
     * a first name it lacks, mapped by [mapper].
     */
    fun findByPhone(
        phone: String,
        digitsOnly: Boolean,
        firstName: String,
        mapper: Function<ContactConfBridgeEntity, ConferenceBridgeContact>
    ): Single<ConferenceBridgeContact> = Single.fromCallable {
        val match = if (digitsOnly) "digits = ?" else "phone = ?"
        load("removed = 0 AND $match", if (digitsOnly) phone.filter(Char::isDigit) else phone, firstName = firstName)
            .firstOrNull() ?: throw EmptyResultSetException("no contact with phone $phone")
    }.map(mapper)

    fun findBySmsJids(
        jids: Collection<String?>,
        mapper: Function<List<ContactConfBridgeEntity>, List<ConferenceBridgeContact>>
    ): Single<List<ConferenceBridgeContact>> =
        Single.fromCallable { load("removed = 0 AND sms_jid IN (${jids.joinToString { "?" }})", *jids.toTypedArray()) }.map(mapper)

    /** The contacts (not removed), now and after each change. */
    fun observeAll(): Flowable<List<ContactConfBridgeEntity>> = changes.onBackpressureLatest().map { load("removed = 0") }

    fun updateSyncStatus(ids: List<String>, status: ContactSyncStatus): Completable = write {
        ids.forEach { db.execSQL("UPDATE conf_bridge_contacts SET sync_status = ? WHERE id = ?", arrayOf(status.name, it)) }
    }

    fun deleteByIds(contacts: List<ConferenceBridgeContact>): Completable = write {
        contacts.forEach { db.execSQL("DELETE FROM conf_bridge_contacts WHERE id = ?", arrayOf(it.id)) }
    }

    /**
     * Puts the contacts that [entities] gives (the server's) in place of the synced ones, in one
     * transaction.
     */
    fun replaceContacts(entities: () -> List<ContactConfBridgeEntity>): Completable = write {
        db.execSQL("DELETE FROM conf_bridge_contacts WHERE sync_status = ?", arrayOf(ContactSyncStatus.SYNCED.name))
        entities().forEach(::save)
    }

    fun removeSyncFailedContacts(): Completable = write {
        db.execSQL("DELETE FROM conf_bridge_contacts WHERE sync_status = ?", arrayOf(ContactSyncStatus.SYNC_FAILED.name))
    }

    private fun write(block: () -> Unit): Completable = Completable.fromAction {
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        changes.onNext(Unit)
    }

    private fun save(entity: ContactConfBridgeEntity) = with(entity.contact) {
        db.execSQL(
            "INSERT OR REPLACE INTO conf_bridge_contacts (id, first_name, last_name, phone, digits, sms_jid, sync_status, removed)" +
                " VALUES (?, ?, ?, ?, ?, ?, ?, 0)",
            arrayOf(id, firstName, lastName, phone, phone.filter(Char::isDigit), smsJid, entity.syncStatus.name)
        )
    }

    private fun load(where: String, vararg args: String?, firstName: String? = null): List<ContactConfBridgeEntity> =
        db.query(
            "SELECT id, COALESCE(first_name, ?), last_name, phone, sms_jid, sync_status FROM conf_bridge_contacts" +
                " WHERE $where ORDER BY rowid",
            arrayOf(firstName, *args)
        ).use { c ->
            generateSequence {
                if (!c.moveToNext()) return@generateSequence null
                val contact = ConferenceBridgeContact(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4))
                ContactConfBridgeEntity(contact, ContactSyncStatus.valueOf(c.getString(5)))
            }.toList()
        }
}
