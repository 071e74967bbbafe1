/*
 * An empty interface: it declares no requests or other members.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

interface AppAdministrationApi
