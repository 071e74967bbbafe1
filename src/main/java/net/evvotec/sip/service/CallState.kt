/*
 * One call's number and state code; codes 0, 3 and 4 count as active.
 */
package net.evvotec.sip.service

class CallState(val number: String, val stateCode: Int)
