/*
 * Error consumer that only logs the throwable and shows the user nothing.
 */
package net.evvotec.sip.utils.ui

import io.reactivex.rxjava3.functions.Consumer

class StartCallErrorLogger(private val callingUtils: CallingUtils) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callingUtils.logger.error(throwable, null)
    }
}
