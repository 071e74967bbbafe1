package net.evvotec.sip.ui.component.widgets

import androidx.annotation.StringRes

/**
 * A snackbar's text and its Snackbar duration (0 is LENGTH_LONG).
 */
class SnackBarHelper(@StringRes val text: Int, val duration: Int)
