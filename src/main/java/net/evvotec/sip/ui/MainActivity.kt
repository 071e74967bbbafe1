package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import net.evvotec.sip.App
import net.evvotec.sip.R
import net.evvotec.sip.ui.login.LoginActivity

/**
 * The launcher activity.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (App.instance.authRepository.currentAccount() == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
    }
}
