package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sipdata.utils.log.Logger

/**
 * The conference-bridge contacts repository: contacts kept in [dataSource] and on the server (type
 * privateContact.conferenceBridge) through [gatewayProvider]'s gateway; [mapper] makes their records.
 */
class ContactConfBridgeRepoDelegate(
    val logger: Logger,
    val dataSource: ContactConfBridgeDataSource,
    val gatewayProvider: GatewayProvider,
    val mapper: ContactConfBridgeMapper
) {
    fun interface GatewayProvider {
        fun provide(): PrivateContactsGateway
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
        .flatMap(SyncAllContactsMapper(this))
        .doOnError(SyncAllContactsErrorHandler(this))

    /**
     * Stores [contact] (a new one gets an id) and pushes it. Gives how many contacts the push synced.
     */
    fun addNewOrUpdateContact(contact: ConferenceBridgeContact): Single<Int> = dataSource.isContactExist(contact.id)
        .flatMap(AddNewOrUpdateContactMapper(this, contact))
        .doOnError(AddNewOrUpdateContactErrorHandler(this))

    /**
     * The contact with the phone, else the one with a phone of the same digits, else
     * ContactNotFoundException. [firstName] and [lastName] stand for the names the contact lacks.
     */
    fun getContactByPhone(params: PhoneSearchParams, firstName: String, lastName: String): Single<ConferenceBridgeContact> =
        dataSource.findByPhone(params.phone, false, firstName, PhoneContactMapper(this, lastName))
            .onErrorResumeNext(GetContactByPhoneFallback(this, params, firstName, lastName))
            .onErrorResumeNext(GetContactByPhoneNotFoundMapper(params.phone))

    fun getContactsBySmsJids(jids: Collection<String?>): Single<List<ConferenceBridgeContact>> =
        GetContactBySmsJidsFunction(this).invoke(jids)

    fun observeAll(): Flowable<List<ConferenceBridgeContact>> = dataSource.observeAll()
        .map(ObserveAllMapper(mapper)::invoke)
        .doOnError(ObserveAllErrorHandler(this))

    /**
     * Sends the contacts that [operation] pushes and stores the status each chunk got. Gives how many
     * the server took.
     */
    fun syncContactsToServer(operation: SyncOperation): Single<Int> {
        val chunkWrapper = ChunkWrapper(gatewayProvider.provide().api, SyncContactsToServerUploadMapper(this))
        val contacts = dataSource.findByStatus(operation.status)
        val chunks = when (operation) {
            SyncOperation.ADD -> contacts.map(mapper::toContacts)
                .flatMapPublisher(SyncContactsToServerPublisherMapper(SyncContactsToServerChunkFunction(chunkWrapper)))
            SyncOperation.UPDATE -> contacts.flatMapPublisher { SyncContactsToServerFetchFunction(chunkWrapper).invoke(it, 1) }
        }
        return chunks
            .concatMapSingle(SyncContactsToServerCountMapper(this))
            .reduce(0) { sum, count -> sum + count }
            .doOnError(SyncContactsToServerErrorHandler(this))
    }

    /**
     * Deletes on the server the contacts removed here. Gives how many it deleted.
     */
    fun syncRemovedContactsToServer(): Single<Int> = dataSource.findRemoved()
        .map(mapper::toContacts)
        .flatMapPublisher(SyncRemovedContactsToServerMapper(this))
        .concatMapSingle(SyncRemovedContactsToServerCountMapper(this))
        .reduce(0) { sum, count -> sum + count }
        .doOnError(SyncRemovedContactsToServerErrorHandler(this))
}
