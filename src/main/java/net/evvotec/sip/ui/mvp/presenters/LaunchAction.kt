package net.evvotec.sip.ui.mvp.presenters

/** An action a view runs once it is resumed (IHuntGroupsView.launchWhenResumed). */
interface LaunchAction : () -> Unit
