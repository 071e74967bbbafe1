/*
 * Logs a Throwable through the delegate's logger with a null feature tag instead of a sync
 * feature.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer

internal class ObserveAllErrorLogger(private val repoDelegate: ContactPersonalRepoDelegate) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        repoDelegate.logger.error(e, null)
    }
}
