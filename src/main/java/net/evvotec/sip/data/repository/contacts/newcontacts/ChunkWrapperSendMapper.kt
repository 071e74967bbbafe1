/*
 * Maps a list of strings to the Flowable returned by the delegate's chunk wrapper send call, for
 * use in flatMap.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

internal class ChunkWrapperSendMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<List<String>, Flowable<List<String>>> {
    override fun apply(list: List<String>) = repoDelegate.chunkWrapper.send(list)
}
