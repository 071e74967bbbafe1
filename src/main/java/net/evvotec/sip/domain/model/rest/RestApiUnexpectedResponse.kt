package net.evvotec.sip.domain.model.rest

/**
 * A REST call that did not give the answer it asked for.
 */
sealed class RestApiUnexpectedResponse(message: String, cause: Throwable? = null) : Exception(message, cause) {

    /** The server could not be reached, or the connection broke. */
    class NetworkError(cause: Throwable) : RestApiUnexpectedResponse(cause.toString(), cause)

    /** The server answered with an error: its HTTP code and the error codes its body names. */
    class ServerError(val httpCode: Int, val errorCodes: List<String>) :
        RestApiUnexpectedResponse("HTTP $httpCode $errorCodes")
}
