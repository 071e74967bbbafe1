/*
 * Error consumer for the make-call stream. It logs the throwable, then shows a call error: a null
 * type for a CallingException, and NOT_REGISTERED for any other error.
 */
package net.evvotec.sip.utils.ui

import android.app.Activity
import io.reactivex.rxjava3.functions.Consumer

class MakeCallErrorHandler(
    private val callingUtils: CallingUtils,
    private val activity: Activity,
    private val number: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callingUtils.logger.error(throwable, null)
        when (throwable) {
            is CallingUtils.CallingException -> callingUtils.showCallError(activity, null, number)
            else -> callingUtils.showCallError(
                activity,
                CallingUtils.CallingException.CallErrorType.NOT_REGISTERED,
                number
            )
        }
    }
}
