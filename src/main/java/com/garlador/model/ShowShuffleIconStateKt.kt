/*
 * Gives a default shuffle state with config enabled and every other flag false, plus the
 * visibility rule.
 */
@file:JvmName("ShowShuffleIconStateKt")

package com.garlador.model

fun initialShuffleDataState() = ShowShuffleIconState(
    isKids = false,
    isVpnDetected = false,
    isHomeScreen = false,
    isShuffleConfigEnable = true
)

fun ShowShuffleIconState.shouldShowShuffleIcon(isKids: Boolean): Boolean {
    // The isKids parameter shadows the stored field. Example: home screen, config on, kids, no VPN
    // gives true.
    return isShuffleConfigEnable && ((isHomeScreen && !isKids) || (isHomeScreen
            && !isVpnDetected
            ))
}
