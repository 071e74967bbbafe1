/*
 * An empty class named UiContactStatus, with no state or behaviour.
 */
package net.evvotec.sip.ui.mvp.model.contact

class UiContactStatus
