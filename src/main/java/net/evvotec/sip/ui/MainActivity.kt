package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.ui.login.LoginActivity
import net.evvotec.sip.utils.ui.CallingExecutor

/**
 * The launcher activity. It also places the calls other apps ask for (ACTION_CALL with a tel: number).
 */
class MainActivity : BaseActivity(), ICallingFeatureProvider {

    /** Started for a result by the call screen, the activity picks the number that call is transferred to. */
    override val isTransferRequested get() = callingActivity?.className == CallActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (App.instance.authRepository.currentAccount() == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        val number = intent.data?.takeIf { intent.action == Intent.ACTION_CALL && it.scheme == "tel" }?.schemeSpecificPart
        if (savedInstanceState == null && number != null) App.instance.callingUtils.startCall(this, number, "")
    }

    override fun executeCall(callingExecutor: CallingExecutor, number: String) = callingExecutor.startCall()
}
