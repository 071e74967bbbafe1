/*
 * Logs failures of pushing local contacts to the server through the delegate's logger, tagged with
 * the conference-bridge sync feature, and takes no other action.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.AppFeature

internal class SyncContactsToServerErrorHandler(
    private val delegate: ContactConfBridgeRepoDelegate
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        with(delegate) {
            logger.error(it, AppFeature.User.Contacts.ConfBridge.Sync)
        }
    }
}
