/*
 * Provides one composable helper that inserts a vertical Spacer of the given height, added on top
 * of any modifier the caller passes.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object ScreenSpacers {

    @Composable
    fun addSpacer(size: Dp, modifier: Modifier = Modifier) {
        Spacer(modifier = modifier.height(size))
    }
}
