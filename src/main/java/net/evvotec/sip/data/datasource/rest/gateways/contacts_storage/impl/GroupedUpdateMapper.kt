/*
 * Handles one group of raw contacts sharing an operation key: the group is collected into a list,
 * then handed to UpdateOperationMapper, which runs the matching insert, update or delete and emits
 * the operation paired with its contacts.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.flowables.GroupedFlowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ArrayListFactory
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage.Operation
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.domain.model.account.AccountInfo

class GroupedUpdateMapper(
    private val contactsStorage: ContactsStorage,
    private val accountInfo: AccountInfo
) : Function<GroupedFlowable<Operation, RawContact>, SingleSource<Pair<Operation, List<RawContact>>>> {

    override fun apply(groupedFlowable: GroupedFlowable<Operation, RawContact>): Single<Pair<Operation, List<RawContact>>> = groupedFlowable
        .collect(ArrayListFactory(6), AddRawContactBiConsumer)
        .flatMap(UpdateOperationMapper(groupedFlowable, contactsStorage, accountInfo))

}
