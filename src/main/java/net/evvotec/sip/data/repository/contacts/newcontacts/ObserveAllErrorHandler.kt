/*
 * Logs errors from observing all contacts through the delegate's logger, passing null where the
 * other handlers pass a sync feature tag.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer

internal class ObserveAllErrorHandler(
    private val delegate: ContactConfBridgeRepoDelegate
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        with(delegate) {
            logger.error(it, null)
        }
    }
}
