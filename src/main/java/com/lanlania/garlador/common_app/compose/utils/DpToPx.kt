package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The dp value in whole pixels at the current density, e.g. 120.dp at density 3 gives 360.
 */
@Composable
fun dpToPx(dp: Dp): Int = with(LocalDensity.current) { dp.roundToPx() }
