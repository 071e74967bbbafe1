package net.evvotec.sip.domain.model.settings.silentmode

/**
 * Silent mode was switched on or off by its schedule.
 */
class SilentModeEvent(val isSilent: Boolean)
