package net.evvotec.sip.ui.mvp.presenters

/** Runs when the user confirms blocking a number (IVoicemailView.confirmBlockingNumber). */
interface ConfirmBlockingNumberCallback : () -> Unit
