package net.evvotec.anymeeting.common.ui.dialog

import androidx.annotation.StringRes

data class AlertMessage(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
    @StringRes val positiveButtonTextResId: Int
)
