/*
 * Shared base for the app's activities: it shows snackbars on the root content view and forwards
 * every permission result to the app-wide permissions manager.
 */
package net.evvotec.sip.ui

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import net.evvotec.sip.App
import net.evvotec.sip.ui.component.widgets.SnackBarHelper

open class BaseActivity : AppCompatActivity() {

    fun showSnackBar(snackBarHelper: SnackBarHelper) {
        Snackbar.make(findViewById(android.R.id.content), snackBarHelper.text, snackBarHelper.duration).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on; the permission names are dropped.
        App.instance.permissionsManager.onRequestPermissionsResult(requestCode, grantResults)
    }
}
