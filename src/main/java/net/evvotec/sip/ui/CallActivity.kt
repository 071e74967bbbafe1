package net.evvotec.sip.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.utils.ui.ContinueCallExplanationBuilder
import net.evvotec.sipdata.utils.BasePermissionsManager

/**
 * The call screen. It shows the number the call goes to (for a blind transfer, the number it is
 * transferred to); the call continues only with the microphone. Transfer picks the number the call is
 * handed on to through MainActivity; the transfer comes back here (singleTask), and the screen closes.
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
        findViewById<TextView>(R.id.call_transfer).setOnClickListener {
            val to = findViewById<EditText>(R.id.call_transfer_number).text.toString().trim()
            if (to.isNotEmpty()) {
                startActivityForResult(Intent(Intent.ACTION_CALL, Uri.parse("tel:$to"), this, MainActivity::class.java), REQUEST_TRANSFER)
            }
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        if (newIntent.action == ACTION_TRANSFER_CALL) {
            App.instance.softphoneService.transfer(intent.getStringExtra(EXTRA_PHONE_NUMBER)!!, newIntent.getStringExtra(EXTRA_PHONE_NUMBER)!!)
            finish()
        }
    }

    companion object {
        const val EXTRA_PHONE_NUMBER = "result_phone_number"
        const val ACTION_TRANSFER_CALL = "net.evvotec.sip.ui.ACTION_TRANSFER_CALL"
        private const val REQUEST_TRANSFER = 1
    }
}
