package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.data.datasource.rest.apis.api.PrivateContactsApi
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeEntity
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import retrofit2.HttpException

/**
 * Sends lists to the server's private contacts through [api] in chunks of [CHUNK_SIZE], one request a
 * chunk, from the chunk of the number given (1: the whole list) on, and emits each chunk with the status
 * it got: SYNCED when the server took it, SYNC_FAILED when it refused it (a 4xx answer other than the
 * sign-in failures 401 and 403). Any other failure ends the stream. [toPrivateContacts] makes the records
 * of conference-bridge contacts.
 */
class ChunkWrapper(
    private val api: PrivateContactsApi,
    private val toPrivateContacts: Function<List<ConferenceBridgeContact>, List<PrivateContactEntity>>? = null
) {
    /** Inserts new contacts, updates the others. */
    fun upload(chunk: Int, contacts: List<ContactPersonalEntity>) = ContactPersonalMapper.toPrivateContacts(contacts).let {
        if (contacts.firstOrNull()?.syncStatus == ContactSyncStatus.NEW_NOT_SYNCED) insert(chunk, it) else update(chunk, it)
    }

    fun delete(chunk: Int, ids: List<String>) = chunks(chunk, ids) { api.delete(it, null) }

    /** The ids, a chunk at a time. */
    fun send(ids: List<String>): Flowable<List<String>> = Flowable.fromIterable(ids.chunked(CHUNK_SIZE))

    fun addChunked(chunk: Int, contacts: List<ConferenceBridgeContact>) = insert(chunk, records(contacts))

    fun updateChunked(chunk: Int, contacts: List<ContactConfBridgeEntity>) = update(chunk, records(contacts.map { it.contact }))

    private fun records(contacts: List<ConferenceBridgeContact>) = toPrivateContacts!!.apply(contacts)

    private fun insert(chunk: Int, records: List<PrivateContactEntity>) = chunks(chunk, records) { api.insert(it, null).ignoreElement() }

    private fun update(chunk: Int, records: List<PrivateContactEntity>) = chunks(chunk, records) { api.update(it, null) }

    private fun <T : Any> chunks(first: Int, items: List<T>, request: (List<T>) -> Completable): Flowable<Pair<List<T>, ContactSyncStatus>> =
        Flowable.fromIterable(items.chunked(CHUNK_SIZE).drop(first - 1)).concatMapSingle { chunk ->
            request(chunk).toSingleDefault(chunk to ContactSyncStatus.SYNCED).onErrorResumeNext {
                if (it is HttpException && it.code() in 400..499 && it.code() != 401 && it.code() != 403) Single.just(chunk to ContactSyncStatus.SYNC_FAILED) else Single.error(it)
            }
        }

    companion object {
        const val CHUNK_SIZE = 50
    }
}
