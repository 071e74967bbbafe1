package net.evvotec.sip.ui

import android.Manifest
import android.os.Bundle
import android.widget.TextView
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.utils.ui.ContinueCallExplanationBuilder
import net.evvotec.sipdata.utils.BasePermissionsManager

/**
 * The call screen. It shows the number the call goes to (for a blind transfer, the number it is
 * transferred to); the call continues only with the microphone.
 */
class CallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)
        App.instance.permissionsManager.request(this, ContinueCallExplanationBuilder, object : BasePermissionsManager.PermissionAction {
            override fun onGranted() {
                findViewById<TextView>(R.id.call_number).text = intent.getStringExtra(EXTRA_PHONE_NUMBER)
            }

            override fun onDenied() = finish()
        }, Manifest.permission.RECORD_AUDIO)
    }

    companion object {
        const val EXTRA_PHONE_NUMBER = "result_phone_number"
    }
}
