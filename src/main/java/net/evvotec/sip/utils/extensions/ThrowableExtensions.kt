package net.evvotec.sip.utils.extensions

import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse.ServerError

object ThrowableExtensions {
    /** The server did not know who called (HTTP 401). */
    @JvmStatic
    fun isAuthenticationError(throwable: Throwable): Boolean = throwable is ServerError && throwable.httpCode == 401

    /** The server knew who called and refused (HTTP 403). */
    @JvmStatic
    fun isAuthorizationError(throwable: Throwable): Boolean = throwable is ServerError && throwable.httpCode == 403

    @JvmStatic
    fun hasErrorCode(error: ServerError, code: String): Boolean = code in error.errorCodes
}
