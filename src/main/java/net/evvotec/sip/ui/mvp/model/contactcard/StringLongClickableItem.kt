/*
 * An empty class named StringLongClickableItem, with no state or behaviour.
 */
package net.evvotec.sip.ui.mvp.model.contactcard

class StringLongClickableItem
