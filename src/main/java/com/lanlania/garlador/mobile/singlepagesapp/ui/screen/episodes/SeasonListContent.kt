/*
 * Shows the seasons as a vertical lazy list that fills its space and joins nested scrolling with
 * the surrounding Android views. Item content comes from k_2, which receives the list and both
 * callbacks.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import coil.compose.k_2
import app.collections.immutable.ImmutableList2
import app.episodes.SeasonUiModel

@Composable
fun SeasonListContent(
    seasons: ImmutableList2<SeasonUiModel>,
    onSeasonClick: (SeasonUiModel) -> Unit,
    isSeasonSelected: (SeasonUiModel) -> Boolean
) {
    // Remembered by Compose, so the same connection is kept across recompositions instead of a new
    // one each time.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val contentModifier = SizeKt.e(1f, Modifier)
        .nestedScroll(
            connection = nestedScrollConnection,
            dispatcher = null
        )
    LazyColumn(
        modifier = contentModifier,
        content = remember(seasons, onSeasonClick, isSeasonSelected) {
            k_2(seasons, onSeasonClick, isSeasonSelected)
        }
    )
}
