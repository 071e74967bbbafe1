package net.evvotec.sip.utils.ui

import android.app.Activity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.ui.ICallingFeatureProvider
import net.evvotec.sipdata.utils.BasePermissionsManager

class StartCallPhoneAction(
    private val callingUtils: CallingUtils,
    private val activity: Activity,
    private val number: String,
    private val name: String
) : BasePermissionsManager.PermissionAction {
    override fun onGranted() {
        // MakeCallCommandFunction casts activity unconditionally, so this check must come first.
        if (activity !is ICallingFeatureProvider) {
            callingUtils.logger.warning("$activity must impl ICallingFeatureProvider", null)
            return
        }
        // fromCallable runs on the subscribing thread. observeOn moves the result to the main
        // thread for MakeCallCommandHandler. The disposable goes to compositeDisposable so it is
        // disposed along with it.
        callingUtils.compositeDisposable.add(
            Single.fromCallable(CallingStateCallable(callingUtils))
                .flatMap(MakeCallCommandFunction(callingUtils, activity, number))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    MakeCallCommandHandler(
                        callingUtils,
                        activity,
                        number,
                        name
                    ), MakeCallErrorHandler(callingUtils, activity, number)
                )
        )
    }

    override fun onDenied() {
        // A denied permission is reported as NO_PERMISSION for the same number.
        callingUtils.showCallError(activity, CallingUtils.CallingException.CallErrorType.NO_PERMISSION, number)
    }
}
