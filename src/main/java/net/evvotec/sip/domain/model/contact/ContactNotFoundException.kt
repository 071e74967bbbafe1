/*
 * An exception that carries only a message and no cause.
 */
package net.evvotec.sip.domain.model.contact

class ContactNotFoundException(message: String) : Exception(message)
