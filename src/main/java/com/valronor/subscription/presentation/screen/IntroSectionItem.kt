/*
 * Builds the intro lazy-list item: a large spacer followed by a full-width column inset by
 * mediumSpacing at the start. The column's content is the HeaderTitleItem lambda, built from the
 * same PlansDimens.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.ContentColumn
import design.Alignments

fun IntroSectionItem(uiState: PlansDimens): @Composable LazyItemScope.() -> Unit = {
    ScreenSpacers.addSpacer(size = uiState.largeSpacing)
    ContentColumn(
        modifier = Modifier.fillMaxWidth().padding(
            start = uiState.mediumSpacing
        ),
        horizontalAlignment = Alignments.horizontalCenter,
        contents = HeaderTitleItem(uiState = uiState),
    )
}
