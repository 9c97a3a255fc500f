/*
 * Route strings for slider destinations, each built from this object's fully qualified class name
 * plus a distinct slash suffix, for example the qualified name followed by /VpnPlayWarning.
 */
package com.lanlania.garlador.mobile.slider_mo

object SliderRoutes {
    val vpnPlayWarningRoute: String = SliderRoutes::class.qualifiedName + "/VpnPlayWarning"
    val aclMessageRoute: String = SliderRoutes::class.qualifiedName + "/ACLMessage"
    val sydaLorRoute: String = SliderRoutes::class.qualifiedName + "/SydaLor"
    val pardisGiftCodeRoute: String = SliderRoutes::class.qualifiedName + "/PardisGiftCode"
    val pardisBuyTicketRoute: String = SliderRoutes::class.qualifiedName + "/PardisBuyTicket"
    val profilePolicyPlayableRoute: String = SliderRoutes::class.qualifiedName + "/ProfilePolicyPlayable"
    val successFullGiftCodeRoute: String = SliderRoutes::class.qualifiedName + "/SuccessFullGiftCode"
}
