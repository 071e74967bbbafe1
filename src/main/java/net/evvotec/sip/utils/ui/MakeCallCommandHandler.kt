/*
 * Acts on the call command chosen for a number. It can hand the call to the native dialer, start a
 * blind transfer in CallActivity, or place the call in the app through the activity's
 * ICallingFeatureProvider. Otherwise it reports why the call can't go ahead. As an RxJava
 * Consumer, accept runs once for each emitted command. Dialogs and snackbars are shown from it, so
 * the stream must deliver on the main thread. The logger, analytics helper and route holder all
 * come from callingUtils.
 */
package net.evvotec.sip.utils.ui

import android.app.Activity
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.intermedia.uanalytics.ParamNames
import com.intermedia.uanalytics.ParamValues
import com.intermedia.uanalytics.event.Event
import com.intermedia.uanalytics.event.EventNames
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.R
import net.evvotec.sip.domain.mediator.CallRoutedToWireless
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.ui.ICallingFeatureProvider
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.utils.IntentUtils

class MakeCallCommandHandler(
    private val callingUtils: CallingUtils,
    private val activity: Activity,
    private val number: String,
    private val name: String
) : Consumer<CallCommandDefiner.Command> {
    override fun accept(command: CallCommandDefiner.Command) {
        callingUtils.logger.debug("Handle $command make call command", null)

        val sipAnalyticsHelper = callingUtils.analyticsHelper

        when (command) {
            // The number goes to the native dialer instead of being placed in the app. An
            // outgoing-call analytics event records it as an emergency call routed to that dialer.
            CallCommandDefiner.Command.Delegate -> {
                IntentUtils.openNativeDialer(activity, number)

                val event = Event.Builder(EventNames.CALL_OUTGOING).apply {
                    // Records which registration flow is active, taken from isStateMachineFlow.
                    val regFlow = if (sipAnalyticsHelper.isStateMachineFlow) {
                        ParamValues.STATE_MACHINE
                    } else {
                        ParamValues.PROMISES
                    }
                    param(ParamNames.SIP_REG_FLOW, regFlow)
                    param(ParamNames.TYPE, ParamValues.EMERGENCY)
                    param(ParamNames.ROUTE, ParamValues.NATIVE_DIALER)
                }.apply {
                    // FROM is copied from the common parameters only when present, so the event
                    // leaves the key out rather than carrying null.
                    val from = sipAnalyticsHelper.commonParams.get(ParamNames.FROM)
                    if (from != null) {
                        param(ParamNames.FROM, from)
                    }
                }.build()
                sipAnalyticsHelper.analytics.logEvent(event)
            }

            // The number goes to CallActivity through an explicit Intent, under the action and extra
            // key that CallActivity reads.
            CallCommandDefiner.Command.DoBlindTransfer -> activity.startActivity(
                Intent(activity, CallActivity::class.java).apply {
                    action = CallActivity.ACTION_TRANSFER_CALL
                    putExtra(CallActivity.EXTRA_PHONE_NUMBER, number)
                }
            )

            // The safe cast gives null when the activity doesn't implement
            // ICallingFeatureProvider. No call is then placed, and only a warning is logged.
            CallCommandDefiner.Command.UseApp -> (activity as? ICallingFeatureProvider)
                .let {
                    if (it != null) {
                        it.executeCall(
                            CallingExecutor(
                                callingUtils,
                                number,
                                name,
                                CallCommandDefiner.Command.UseApp
                            ), number
                        )
                    } else {
                        callingUtils.logger.warning(
                            "Can't execute call, callingExecutor is not provided",
                            null
                        )
                    }
                }

            CallCommandDefiner.Command.UseAppBecauseCannotDelegate -> {
                with(callingUtils) {
                    // The wireless route is stored before executeCall, so it is already set when
                    // the executor runs. It is stored even when the cast fails and no call starts.
                    callRouteHolder.route = CallRoutedToWireless
                    (activity as? ICallingFeatureProvider)
                        .let {
                            if (it != null) {
                                it.executeCall(
                                    CallingExecutor(
                                        callingUtils,
                                        number,
                                        name,
                                        CallCommandDefiner.Command.UseAppBecauseCannotDelegate
                                    ), number
                                )
                            } else {
                                logger.warning(
                                    "Can't execute call, callingExecutor is not provided",
                                    null
                                )
                            }
                        }
                }
            }

            // The snackbar appears only when the activity is a BaseActivity. Otherwise the
            // restriction is just logged.
            CallCommandDefiner.Command.ShowError.EmergencyCallsDisabled.CauseNetworkAndDevice -> {
                sipAnalyticsHelper.logCallRestricted(ParamValues.EMERGENCY_DISABLED)
                (activity as? BaseActivity)?.showSnackBar(
                    SnackBarHelper(R.string.calling_emergency_calls_disabled_network_desc, 0)
                )
            }

            // The licence cause uses a modal dialog with a single OK button instead of a snackbar.
            CallCommandDefiner.Command.ShowError.EmergencyCallsDisabled.CauseLicenseAndDevice -> {
                sipAnalyticsHelper.logCallRestricted(ParamValues.EMERGENCY_DISABLED)
                MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle).apply {
                    setMessage(activity.getString(R.string.calling_emergency_calls_disabled_desc))
                    setNegativeButton(activity.getString(R.string.ui_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.create().show()
            }

            // The positive button opens the native dialer with the same number, so the user can
            // still place the call outside the app. OK only dismisses the dialog.
            CallCommandDefiner.Command.ShowError.ExternalCallsDisabled -> {
                sipAnalyticsHelper.logCallRestricted(ParamValues.EXTERNAL_DISABLED)
                MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle).apply {
                    setMessage(activity.getString(R.string.calling_app_external_calls_disabled_message))
                    setPositiveButton(activity.getString(R.string.calling_app_external_calls_disabled_enable)) { _, _ ->
                        IntentUtils.openNativeDialer(activity, number)
                    }
                    setNegativeButton(activity.getString(R.string.ui_ok)) { dialog, _ -> dialog.dismiss() }
                }.create().show()
            }

            // NoConnection and NotRegistered both go through showCallError, each with its matching
            // error type.
            CallCommandDefiner.Command.ShowError.NoConnection -> callingUtils.showCallError(
                activity,
                CallingUtils.CallingException.CallErrorType.NETWORK_ERROR,
                number
            )

            CallCommandDefiner.Command.ShowError.NotRegistered -> callingUtils.showCallError(
                activity,
                CallingUtils.CallingException.CallErrorType.NOT_REGISTERED,
                number
            )
        }
    }
}
