/*
 * Passes a received Throwable to the delegate's logger, tagged with the personal contacts sync
 * feature.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.AppFeature

internal class ContactsFromServerErrorLogger(private val repoDelegate: ContactPersonalRepoDelegate) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        repoDelegate.logger.error(e, AppFeature.User.Contacts.Personal.Sync)
    }
}
