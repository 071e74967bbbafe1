/*
 * Runs the server call for one group of raw contacts, chosen by the group's operation key, and
 * emits that operation paired with the contacts it reports. Insert and update validate the
 * contacts, convert them to entities and send them in the first or second slot of a
 * PrivateContactEntityArray, while delete filters to contacts with ids and hands off to
 * DeleteMobileContactsFunction. Each branch ends in a pair mapper so SyncStatAccumulator can count
 * the result.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.flowables.GroupedFlowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage.Operation
import net.evvotec.sip.data.model.contact.PrivateContactEntityArray
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.utils.rx.Rx3Schedulers

class UpdateOperationMapper(
    private val groupedFlowable: GroupedFlowable<Operation, RawContact>,
    private val contactsStorage: ContactsStorage,
    private val accountInfo: AccountInfo
) : Function<List<RawContact>, SingleSource<Pair<Operation, List<RawContact>>>> {

    /**
     * key!! throws if the group has no key; the when has no else, so every Operation value needs
     * its own branch.
     */
    override fun apply(t: List<RawContact>): Single<Pair<Operation, List<RawContact>>> = when (groupedFlowable.key!!) {
        Operation.INSERT -> {
            val mapper = contactsStorage.mapper
            PrivateContactsDataMapper.validate(t)
            val entities = mapper.toEntitiesIfValid(accountInfo.id, t)
            val single: Single<List<RawContact>> = when {
                // When no contact converts to an entity, no request is sent and the branch emits
                // an empty list, so the stats count 0 inserts.
                entities.isEmpty() -> Single.just(emptyList())
                else -> {
                    val insertSourceEntity = PrivateContactEntityArray(entities, null, null)
                    // Success emits the whole group t, including contacts that produced no entity.
                    // Errors go to the handler as an INSERT.
                    contactsStorage.dataSource.insert(insertSourceEntity)
                        .subscribeOn(Rx3Schedulers.io())
                        .doOnSubscribe(AddMobileContactsDebugConsumer(contactsStorage, t))
                        .andThen(Single.just(t))
                        .onErrorReturn(ContactsStorageErrorHandler(contactsStorage, Operation.INSERT))
                }
            }
            single.map(AddedRawContactsPairMapper)
        }
        Operation.UPDATE -> {
            val mapper = contactsStorage.mapper
            PrivateContactsDataMapper.validate(t)
            val entities = mapper.toEntitiesIfValid(accountInfo.id, t)
            val single: Single<List<RawContact>> = when {
                // As with insert, no request is sent when nothing converts, and updated then grows
                // by 0.
                entities.isEmpty() -> Single.just(emptyList())
                else -> {
                    val updateSourceEntity = PrivateContactEntityArray(null, entities, null)
                    // Same flow as insert, but the error handler gets UPDATE.
                    contactsStorage.dataSource.update(updateSourceEntity)
                        .subscribeOn(Rx3Schedulers.io())
                        .doOnSubscribe(UpdateMobileContactsDebugConsumer(contactsStorage, t))
                        .andThen(Single.just(t))
                        .onErrorReturn(ContactsStorageErrorHandler(contactsStorage, Operation.UPDATE))
                }
            }
            single.map(UpdatedRawContactsPairMapper)
        }
        // Filtering happens inside the chain, but t rather than the filtered list goes to
        // DeleteMobileContactsFunction, so a successful delete reports the whole group; e.g. 3
        // contacts with 1 lacking an id send 2 ids and count 3 deleted.
        Operation.DELETE -> Single.just(t)
            .map(DeleteMobileContactsFilter)
            .flatMap(DeleteMobileContactsFunction(contactsStorage, t))
            .map(DeletedRawContactsPairMapper)
    }

}
