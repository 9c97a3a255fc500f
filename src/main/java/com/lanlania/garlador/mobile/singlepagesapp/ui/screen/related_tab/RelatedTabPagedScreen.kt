package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.related2.RelatedTabUiModel

/**
 * The related titles of the detail page: a click reports the title's id; each time the list has
 * grown to a new length the next page is asked for.
 */
@Composable
fun RelatedTabScreen(
    modifier: Modifier,
    relatedTabDimens: RelatedTabDimens,
    uiState: RelatedTabUiModel,
    onMediaClick: (Long) -> Unit,
    onLoadMore: () -> Unit,
) {
    Column(modifier) {
        RelatedTabScreen(Modifier, relatedTabDimens, uiState) { id, _ -> onMediaClick(id) }
    }
    val count = uiState.relatedMediaList.size
    LaunchedEffect(count) {
        if (count > 0) onLoadMore()
    }
}
