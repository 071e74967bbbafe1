/*
 * Logs failures of removing sync-failed contacts through the delegate's logger under the
 * conference-bridge sync feature tag; it takes no other action.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.AppFeature

internal class RemoveSyncFailedContactsErrorHandler(
    private val delegate: ContactConfBridgeRepoDelegate
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        with(delegate) {
            logger.error(it, AppFeature.User.Contacts.ConfBridge.Sync)
        }
    }
}
