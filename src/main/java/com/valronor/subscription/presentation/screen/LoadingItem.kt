/*
 * Builds a lazy-list item that places a large spacer above GiftCodeBody, which is given a default
 * Modifier and no other arguments.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.GiftCodeBody

fun LoadingItem(uiState: PlansDimens): @Composable LazyItemScope.() -> Unit = {
    ScreenSpacers.addSpacer(size = uiState.largeSpacing)
    GiftCodeBody(
        modifier = Modifier,
    )
}
