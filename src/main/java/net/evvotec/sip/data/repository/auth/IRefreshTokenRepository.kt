package net.evvotec.sip.data.repository.auth

interface IRefreshTokenRepository {
    /**
     * The stored token for [scope], or null when there is none.
     */
    fun getToken(scope: String): String?
}
