package net.evvotec.sip.domain.mediator

/**
 * The route of the call being placed, when it is not the usual one.
 */
class CallRouteHolder {
    var route: CallRoute? = null
}

sealed class CallRoute

/** An emergency call the device's dialer can't take, placed by the app over the wireless network. */
data object CallRoutedToWireless : CallRoute()
