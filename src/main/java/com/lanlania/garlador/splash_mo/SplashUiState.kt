/*
 * Holds the splash UI state; the splash buttons start out disabled.
 */
package com.lanlania.garlador.splash_mo

data class SplashUiState(
    val isSplashButtonsEnabled: Boolean = false,
)
