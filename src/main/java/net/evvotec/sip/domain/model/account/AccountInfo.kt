/*
 * A data class, so two instances are equal exactly when their ids are.
 */
package net.evvotec.sip.domain.model.account

data class AccountInfo(val id: String)
