package net.evvotec.sip.utils.ui

import android.app.Activity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.ui.ICallingFeatureProvider

/**
 * Used with flatMap, so the Unit input is ignored. The feature flag is read when apply runs, and
 * Single.defer holds off the supplier until subscription.
 */
class MakeCallCommandFunction(
    private val callingUtils: CallingUtils,
    private val activity: Activity,
    private val number: String
) : Function<Unit, Single<CallCommandDefiner.Command>> {
    override fun apply(t: Unit): Single<CallCommandDefiner.Command> {
        return Single.defer(
            CallCommandSingleSupplier(
                callingUtils.featureFlag.get(),
                callingUtils.callCommandDefiner,
                number,
                activity as ICallingFeatureProvider
            )
        )
    }
}
