package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.PrivateContactsRestDataSource
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sipdata.utils.log.Logger

/**
 * The phone's own (mobile) contacts kept on the server.
 */
class ContactsStorage(
    val dataSource: PrivateContactsRestDataSource,
    val mapper: PrivateContactsDataMapper,
    val logger: Logger
) {
    enum class Operation { INSERT, UPDATE, DELETE }

    fun getContacts(): Single<List<RawContact>> = dataSource.api.getContacts(PrivateContactsDataMapper.TYPE_MOBILE_CONTACT)
        .doOnSubscribe(GetContactsDebugConsumer(this))
        .map(GetContactsMapper(this))

    /**
     * Sends [rawContacts]: those to delete (NEED_DELETE), to update (with an id) and to insert (the rest),
     * one request a group. Gives the counts and the contacts of the groups that went through.
     */
    fun updateContacts(accountInfo: AccountInfo, rawContacts: List<RawContact>): Single<Pair<SyncStat, List<RawContact>>> =
        Flowable.fromIterable(rawContacts)
            .doOnSubscribe(UpdateContactsDebugConsumer(this, rawContacts))
            .groupBy(UpdateContactsOperationMapper)
            .flatMapSingle(GroupedUpdateMapper(this, accountInfo))
            .collect({ SyncStat(0, 0, 0) to mutableListOf<RawContact>() }, SyncStatAccumulator)
            .map(SyncStatListSnapshotMapper)

    fun isCurrentDeviceRegistered(): Single<Boolean> = dataSource.getSourceInfo().map(CurrentDeviceRegisteredMapper)

    fun isOtherDevicesRegistered(): Single<Boolean> = dataSource.getSourceInfo().map(OtherDevicesRegisteredMapper)
}
