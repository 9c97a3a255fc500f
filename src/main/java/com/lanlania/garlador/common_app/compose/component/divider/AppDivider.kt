/*
 * Wraps the Material Divider so a plain call draws a 1.dp line in the app's divider colour with no
 * indent. Every argument is passed through unchanged, so callers can still override any of them.
 */
package com.lanlania.garlador.common_app.compose.component.divider

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.AppColors

@Composable
fun AppDivider(
    modifier: Modifier = Modifier,
    color: Color = AppColors.divider,
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp
) {
    Divider(
        modifier = modifier,
        color = color,
        thickness = thickness,
        startIndent = startIndent
    )
}
