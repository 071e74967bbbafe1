package net.evvotec.sip.domain.model.auth

/**
 * A token from the sign-in service: its type (the scheme of the Authorization header) and its value.
 */
data class Token(val tokenType: String, val accessToken: String)
