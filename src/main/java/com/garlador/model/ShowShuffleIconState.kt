/*
 * Immutable flags that together decide whether a shuffle icon is shown.
 */
package com.garlador.model

data class ShowShuffleIconState(
    val isKids: Boolean,
    val isVpnDetected: Boolean,
    val isHomeScreen: Boolean = false,
    val isShuffleConfigEnable: Boolean,
)
