/*
 * It has no properties, so two instances are equal only when identical.
 */
package net.evvotec.sip.domain.model.callhistory

class CallLogRecord
