package net.evvotec.sip.utils.ui

import io.reactivex.rxjava3.core.Completable

/**
 * The in-app call, placed through the softphone service; a failure to start it is only logged. The call
 * takes the route set for it, and the route is cleared for the next call.
 */
class CallingExecutor(
    private val callingUtils: CallingUtils,
    private val number: String,
    private val name: String,
    private val command: CallCommandDefiner.Command
) {
    fun startCall() {
        val route = callingUtils.callRouteHolder.route
        callingUtils.callRouteHolder.route = null
        callingUtils.logger.debug("Start call by $command, route $route", null)
        callingUtils.compositeDisposable.add(
            Completable.fromAction { callingUtils.softphoneService.makeCall(number, name) }
                .subscribe({}, StartCallErrorLogger(callingUtils))
        )
    }
}
