/*
 * Shows either an empty placeholder or a lazy list of downloads, centred in a full-size box. The
 * list body is built by a KidsDownloadListContent object, which is handed to LazyColumn as its
 * content lambda.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.download2.DownloadAction
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import app.download2.DownloadItemUiModel
import emptystate.EmptyDownloadList

@Composable
fun KidsDownloadList(
    modifier: Modifier,
    items: SnapshotStateList<DownloadItemUiModel>,
    dimens: DownloadScreenDimens,
    downloadState: (Long) -> DownloadState?,
    onAction: DownloadAction,
) {
    // Because this is derived, adding or removing items recomposes this function only when the
    // list switches between empty and non-empty. The remember is keyed on the list instance, so
    // passing a different list rebuilds the derivation.
    val isEmpty by remember(items) { derivedStateOf { items.isEmpty() } }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Show the empty placeholder instead of the list when there are no downloads
        if (isEmpty) {
            EmptyDownloadList(modifier = Modifier, layout = dimens.colors)
        } else {
            // A new content object is made each time this branch recomposes; it reads items only
            // when LazyColumn invokes it.
            LazyColumn(
                modifier = dimens.toModifier()
                    .fillMaxWidth()
                    .padding(horizontal = dimens.spacing),
                content = KidsDownloadListContent(
                    items = items,
                    screenState = dimens,
                    downloadState = downloadState,
                    actionsListener = onAction,
                ),
            )
        }
    }
}
