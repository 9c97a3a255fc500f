/*
 * Adds a fixed vertical gap of the given height, set after any modifier passed in.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun SpaceVertical(
    size: Dp,
    modifier: Modifier = Modifier,
) {
    Spacer(modifier = modifier.height(size))
}
