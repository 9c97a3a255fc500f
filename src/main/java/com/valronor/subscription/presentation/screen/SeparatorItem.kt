/*
 * Builds a lazy-list item made of a large spacer followed by an ItemRow drawn with a default
 * Modifier.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ItemRow

fun SeparatorItem(uiState: PlansDimens): @Composable LazyItemScope.() -> Unit = {
    ScreenSpacers.addSpacer(size = uiState.largeSpacing)
    ItemRow(modifier = Modifier)
}
