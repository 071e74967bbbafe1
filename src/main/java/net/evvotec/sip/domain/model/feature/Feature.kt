package net.evvotec.sip.domain.model.feature

/**
 * A feature of the user's configuration, as the configuration API answers it.
 */
class Feature(val isEnabled: Boolean)
