/*
 * Wraps a single phone string in a data class with value equality.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

data class PhoneSearchParams(val phone: String)
