/*
 * Bundles the dependencies and the error display that the make-call pipeline shares:
 * MakeCallCommandFunction, MakeCallCommandHandler, MakeCallErrorHandler and StartCallErrorLogger
 * read its public vals through their reference to this object. startCall only gates the call
 * behind the microphone permission, and StartCallPhoneAction decides what happens on grant or
 * denial.
 */
package net.evvotec.sip.utils.ui

import android.Manifest
import android.app.Activity
import android.media.AudioManager
import android.widget.Toast
import androidx.annotation.StringRes
import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.evvotec.sip.R
import net.evvotec.sip.domain.mediator.CallRouteHolder
import net.evvotec.sip.service.SoftphoneService
import net.evvotec.sip.utils.analytics.SipAnalyticsHelper
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.Logger

/**
 * Places calls: [startCall] asks for the microphone, then StartCallPhoneAction defines the call's
 * command and carries it out.
 */
class CallingUtils(
    val logger: Logger,
    val analyticsHelper: SipAnalyticsHelper,
    val featureFlag: CallingFeatureFlag,
    val callCommandDefiner: CallCommandDefiner,
    val callRouteHolder: CallRouteHolder,
    val softphoneService: SoftphoneService,
    val audioManager: AudioManager,
    private val permissionsManager: BasePermissionsManager
) {
    /**
     * Holds Disposables so they can be cleared or disposed together in one call.
     */
    val compositeDisposable = CompositeDisposable()

    fun startCall(activity: Activity, number: String, name: String) {
        // When RECORD_AUDIO is already granted, the action's onGranted runs at once inside this
        // call; otherwise the answer arrives later, after the system prompt.
        permissionsManager.request(
            activity,
            MakeCallExplanationBuilder,
            StartCallPhoneAction(this, activity, number, name),
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Tells the user that the call to [number] can't be placed; a null [type] gives the general reason.
     */
    fun showCallError(activity: Activity, type: CallingException.CallErrorType?, number: String) {
        // NETWORK_ERROR, for example, gives the text of calling_error_network, which is then put
        // into calling_error together with the number.
        val reason = activity.getString(type?.text ?: R.string.calling_error_unknown)
        Toast.makeText(activity, activity.getString(R.string.calling_error, number, reason), Toast.LENGTH_LONG).show()
    }

    class CallingException(message: String) : Exception(message) {
        enum class CallErrorType(@StringRes val text: Int) {
            NETWORK_ERROR(R.string.calling_error_network),
            NOT_REGISTERED(R.string.calling_error_not_registered),
            NO_PERMISSION(R.string.calling_error_no_permission)
        }
    }
}
