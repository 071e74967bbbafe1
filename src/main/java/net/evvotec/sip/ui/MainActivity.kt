package net.evvotec.sip.ui

import android.os.Bundle
import net.evvotec.sip.R

/**
 * The launcher activity.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
