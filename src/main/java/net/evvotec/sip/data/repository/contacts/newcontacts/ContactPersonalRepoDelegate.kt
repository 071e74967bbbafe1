package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sipdata.utils.log.Logger

/**
 * The personal contacts repository: contacts kept in [dataSource] and on the server (type
 * privateContact.personalContact), read through [remoteSource]'s gateway; local changes go to the server
 * through [chunkWrapper].
 */
class ContactPersonalRepoDelegate(
    val logger: Logger,
    val dataSource: ContactPersonalDataSource,
    val remoteSource: RemoteSource,
    val chunkWrapper: ChunkWrapper
) {
    fun interface RemoteSource {
        fun gateway(): PrivateContactsGateway
    }

    /** A push of local changes: the status of the contacts it sends. */
    enum class SyncOperation(val status: ContactSyncStatus) {
        ADD(ContactSyncStatus.NEW_NOT_SYNCED),
        UPDATE(ContactSyncStatus.UPDATED_NOT_SYNCED)
    }

    /**
     * Pushes the local changes, if any, then puts the server's contacts in place of the synced ones and
     * removes those whose sync failed. Gives the pushed counts.
     */
    fun syncAllContacts(): Single<SyncStat> = dataSource.hasNotSyncedContacts()
        .flatMap(SyncAllContactsFunction(this))
        .doOnError(SyncAllContactsErrorLogger(this))

    /**
     * Stores [contact] (a new one gets an id) and pushes it. Gives how many contacts the push synced.
     */
    fun addNewOrUpdate(contact: PersonalContact): Single<Int> = dataSource.isContactExist(contact.id)
        .flatMap(IsContactExistMapper(this, contact))
        .doOnError(AddNewOrUpdateErrorLogger(this))

    /**
     * The contact with the phone, else the one with a phone of the same digits, else
     * ContactNotFoundException.
     */
    fun findByPhone(params: PhoneSearchParams): Single<PersonalContact> =
        dataSource.findByPhone(params.phone, false, ContactByPhoneCallback(this, params.phone))
            .onErrorResumeNext(ContactByPhoneFallbackMapper(this, params, params.phone))
            .onErrorResumeNext(ContactNotFoundSingleMapper(params.phone))

    fun findBySmsJids(jids: Collection<String>): Single<List<PersonalContact>> = ContactsBySmsJidsFunction(this).invoke(jids)

    fun observeAll(): Flowable<List<PersonalContact>> = dataSource.observeAll()
        .map(ContactPersonalMapperFunction(ContactPersonalMapper)::invoke)
        .doOnError(ObserveAllErrorLogger(this))

    /**
     * Completes when the contact [contactId] has [phoneNumber]; ContactNotFoundException when there is
     * no such contact.
     */
    fun checkPhoneExist(contactId: String, phoneNumber: String): Completable = dataSource.findById(contactId)
        .flatMapCompletable(PhoneExistCompletableMapper(phoneNumber, contactId))
        .onErrorResumeNext(PhoneNotFoundErrorMapper(contactId))

    fun removeSyncFailed(): Completable = dataSource.removeSyncFailed().doOnError(RemoveSyncFailedErrorLogger(this))

    /**
     * Sends the contacts that [operation] pushes and stores the status each chunk got. Gives how many
     * the server took.
     */
    fun countForOperation(operation: SyncOperation): Single<Int> = dataSource.findByStatus(operation.status)
        .flatMapPublisher(ChunkPublisherMapper(ChunkUploadFunction(chunkWrapper)))
        .concatMapSingle(ContactPairCountMapper(this))
        .reduce(0) { sum, count -> sum + count }
        .doOnError(ContactsToServerErrorLogger(this))

    /**
     * Deletes on the server, a chunk at a time, the contacts deleted here. Gives how many it deleted.
     */
    fun countDeleted(): Single<Int> = dataSource.findDeletedIds()
        .flatMapPublisher(ChunkWrapperSendMapper(this))
        .concatMap(SyncRemovedIdsMapper(this))
        .concatMapSingle(SyncRemovedStatusMapper(this))
        .reduce(0) { sum, count -> sum + count }
        .doOnError(SyncRemovedErrorLogger(this))
}
