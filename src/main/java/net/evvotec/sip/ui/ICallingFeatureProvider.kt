package net.evvotec.sip.ui

import net.evvotec.sip.utils.ui.CallingExecutor

/**
 * An activity that can place calls in the app.
 */
interface ICallingFeatureProvider {
    /** Whether the number being picked is the one the current call is transferred to. */
    val isTransferRequested: Boolean

    fun executeCall(callingExecutor: CallingExecutor, number: String)
}
