package net.evvotec.sip.data.datasource.rest.apis.cas

/**
 * Calls of this service take full URLs (@Url): it has no base URL.
 */
interface CasApi
