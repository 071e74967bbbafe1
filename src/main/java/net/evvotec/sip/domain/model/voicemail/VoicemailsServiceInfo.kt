/*
 * An empty class named VoicemailsServiceInfo, with no state or behaviour.
 */
package net.evvotec.sip.domain.model.voicemail

class VoicemailsServiceInfo
