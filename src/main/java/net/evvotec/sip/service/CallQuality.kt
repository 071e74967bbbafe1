/*
 * An empty class handed to softphone callbacks when call quality changes.
 */
package net.evvotec.sip.service

class CallQuality
