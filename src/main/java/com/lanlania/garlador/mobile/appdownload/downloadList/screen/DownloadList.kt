/*
 * Renders the download list: a header with an action button, then, unless a derived flag is set, a
 * storage usage summary, one row per item and a trailing spacer. The flag comes from the items'
 * isLoading values and also overlays a progress indicator. Per-item state lookups and actions pass
 * straight to each DownloadListItem.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import app.download2.LoadingProgress
import app.storage.usage.ActionButton
import app.storage.usage.StorageUsageInfo
import app.storage.usage.StorageUsageState

@Composable
internal fun DownloadList(
    modifier: Modifier,
    items: SnapshotStateList<DownloadItemUiModel>,
    dimens: DownloadScreenDimens,
    downloadState: (id: Long) -> DownloadState?,
    storageModel: StorageUsageState,
    onAction: DownloadAction,
    openDownloadRule: () -> Unit
) {
    // Keyed on the list instance, so each list gets one derived state; derivedStateOf re-reads the
    // SnapshotStateList on change but recomposes only when the Boolean flips. It is true when at
    // least one item has isLoading false, e.g. [loading, done] gives true, while [loading,
    // loading] or an empty list gives false, since all() on an empty list is true.
    val loadingState = remember(items) {
        derivedStateOf {
            items.all {
                it.isLoading
            }.not()
        }
    }

    Box(
        modifier = modifier.fillMaxWidth(fraction = 1F),
        contentAlignment = Alignment.Center
    ) {

        if (loadingState.value) {
            LoadingProgress(modifier = Modifier, colors = dimens.colors)
        }
        LazyColumn(
            modifier = dimens
                .toModifier()
                .fillMaxHeight(fraction = 1F)
                .padding(horizontal = dimens.spacing)
        ) {

            item {
                Spacer(modifier = Modifier.size(size = dimens.horizontalPadding))

                ActionButton(onClick = openDownloadRule)

                // The gap below the button grows with the width class: 16, 24 or 32 dp for
                // Compact, Medium and Expanded.
                Spacer(
                    modifier = Modifier.size(
                        size = when (dimens.windowSizeClass.widthSizeClass) {
                            AppWindowWidthSizeClass.Compact -> 16.dp
                            AppWindowWidthSizeClass.Medium -> 24.dp
                            AppWindowWidthSizeClass.Expanded -> 32.dp
                        }
                    )
                )
            }

            // Returning from the builder here keeps only the header item, so storage info, rows
            // and the bottom spacer are left out while the flag is true.
            if (loadingState.value) {
                return@LazyColumn
            }

            item {
                StorageUsageInfo(
                    dimens = dimens.textStyles,
                    model = storageModel
                )
                Spacer(modifier = Modifier.size(dimens.contentPadding.spacing))
            }
            // Ids must be unique because LazyColumn rejects duplicate keys; contentType by
            // subclass lets rows of the same class reuse compositions.
            items(
                items = items,
                key = { it.id },
                contentType = { it::class }
            ) { item ->
                DownloadListItem(
                    item = item,
                    dimens = dimens,
                    downloadState = downloadState,
                    onAction = onAction
                )
            }
            item { Spacer(modifier = Modifier.size(size = dimens.itemWidth)) }
        }
    }
}
