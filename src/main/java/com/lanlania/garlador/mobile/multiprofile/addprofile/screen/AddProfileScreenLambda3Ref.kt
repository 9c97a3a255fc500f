/*
 * Each invocation yields the default age-range UI state produced by getDefaultAgeRangeUiState.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import evrilin.getDefaultAgeRangeUiState
import app.state.AgeRangeUiState

internal object AddProfileScreenLambda3Ref : () -> AgeRangeUiState {
      override fun invoke(): AgeRangeUiState {
        return getDefaultAgeRangeUiState()
    }
}
