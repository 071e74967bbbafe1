/*
 * Has the shape Single.defer takes, so network, registration and transfer state are read at each
 * subscription instead of at construction.
 */
package net.evvotec.sip.utils.ui

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier
import net.evvotec.sip.ui.ICallingFeatureProvider

/**
 * Defines the call's command when the stream is subscribed, with the flags read before.
 */
class CallCommandSingleSupplier(
    private val flags: CallingFeatureFlag.Flags,
    private val callCommandDefiner: CallCommandDefiner,
    private val number: String,
    private val callingFeatureProvider: ICallingFeatureProvider
) : Supplier<SingleSource<CallCommandDefiner.Command>> {
    /**
     * The flags are fixed at construction, but everything else define reads is live, so two get
     * calls may return different commands.
     */
    override fun get(): SingleSource<CallCommandDefiner.Command> =
        Single.just(callCommandDefiner.define(flags, number, callingFeatureProvider.isTransferRequested))
}
