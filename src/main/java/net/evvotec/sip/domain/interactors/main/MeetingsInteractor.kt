/*
 * Implements IMeetingsInteractor and adds no members of its own.
 */
package net.evvotec.sip.domain.interactors.main

class MeetingsInteractor : IMeetingsInteractor
