package net.evvotec.sip.utils.ui

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import net.evvotec.sip.service.SoftphoneService

/**
 * Decides how a call is placed: by the device's own dialer, by the app, as a blind transfer, or not
 * at all, with the error to show.
 */
class CallCommandDefiner(private val context: Context, private val softphoneService: SoftphoneService) {

    sealed class Command {
        data object Delegate : Command()
        data object DoBlindTransfer : Command()
        data object UseApp : Command()
        data object UseAppBecauseCannotDelegate : Command()

        sealed class ShowError : Command() {
            sealed class EmergencyCallsDisabled : ShowError() {
                data object CauseNetworkAndDevice : EmergencyCallsDisabled()
                data object CauseLicenseAndDevice : EmergencyCallsDisabled()
            }

            data object ExternalCallsDisabled : ShowError()
            data object NoConnection : ShowError()
            data object NotRegistered : ShowError()
        }
    }

    @Suppress("DEPRECATION")
    fun define(flags: CallingFeatureFlag.Flags, number: String, transferRequested: Boolean): Command {
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        return define(
            flags,
            emergency = PhoneNumberUtils.isEmergencyNumber(number),
            canDelegate = context.getSystemService(TelephonyManager::class.java).isVoiceCapable,
            connected = network?.isConnected == true,
            registered = softphoneService.isRegistered,
            transferRequested = transferRequested
        )
    }

    /**
     * An emergency call goes to the device's dialer when it can take it; else the app places it,
     * when the account's license allows and the network is there. Other calls are a blind transfer
     * when one is asked for, or go through the app when external calls are allowed and the app is
     * connected and registered.
     */
    fun define(
        flags: CallingFeatureFlag.Flags,
        emergency: Boolean,
        canDelegate: Boolean,
        connected: Boolean,
        registered: Boolean,
        transferRequested: Boolean
    ): Command = when {
        emergency && canDelegate -> Command.Delegate
        emergency && !flags.emergencyCallsAllowed -> Command.ShowError.EmergencyCallsDisabled.CauseLicenseAndDevice
        emergency && !connected -> Command.ShowError.EmergencyCallsDisabled.CauseNetworkAndDevice
        !emergency && transferRequested -> Command.DoBlindTransfer
        !emergency && !flags.externalCallsAllowed -> Command.ShowError.ExternalCallsDisabled
        !connected -> Command.ShowError.NoConnection
        !registered -> Command.ShowError.NotRegistered
        emergency -> Command.UseAppBecauseCannotDelegate
        else -> Command.UseApp
    }
}
