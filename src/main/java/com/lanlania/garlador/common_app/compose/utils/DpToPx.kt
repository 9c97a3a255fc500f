package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The dp value in whole pixels at the current density, e.g. 120.dp at density 3 gives 360.
 */
@Composable
fun dpToPx(dp: Dp): Int = with(LocalDensity.current) { dp.roundToPx() }

/** [dpToPx] of a dp value given as a plain number. */
@Composable
fun dpToPx(dp: Float): Int = dpToPx(dp.dp)
