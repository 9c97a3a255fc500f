/*
 * Builds a lazy-list item that shows the tertiary note string centered across the full width. Its
 * spacing and title style come from PlansDimens.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valronor.subscription.R

/**
 * Modifier order matters here: fillMaxWidth takes the whole row, padding adds itemSpacing,
 * converted to dp, above and below, and wrapContentSize then centers the text inside that padded
 * area.
 */
fun BottomNoteItem(uiState: PlansDimens): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.tertiary_note
        ),
        modifier = Modifier.fillMaxWidth().padding(vertical = uiState.itemSpacing.dp)
            .wrapContentSize(Alignment.Center),
        style = uiState.titleStyle,
        textAlign = TextAlign.Center,
    )
}
