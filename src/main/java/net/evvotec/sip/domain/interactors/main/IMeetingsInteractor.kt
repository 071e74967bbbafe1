/*
 * A marker interface for meetings interactors, declaring no members.
 */
package net.evvotec.sip.domain.interactors.main

interface IMeetingsInteractor
