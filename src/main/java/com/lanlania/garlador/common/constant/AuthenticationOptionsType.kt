/*
 * Pairs each authentication option with the string code held in requestType.
 */
package com.lanlania.garlador.common.constant

enum class AuthenticationOptionsType(val requestType: String) {
    OneTimePasswordEmail("1"),
    OneTimePasswordPhone("2"),
    StaticPassword("-1")
}
