/*
 * Logs any error it receives through the delegate's logger, tagged with the conference-bridge
 * contact sync feature, and takes no other action.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.AppFeature

internal class AddNewOrUpdateContactErrorHandler(
    private val delegate: ContactConfBridgeRepoDelegate
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        with(delegate) {
            logger.error(t, AppFeature.User.Contacts.ConfBridge.Sync)
        }
    }
}
