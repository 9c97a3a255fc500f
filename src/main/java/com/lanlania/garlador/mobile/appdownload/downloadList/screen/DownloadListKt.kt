/*
 * Shows a scrollable list of downloads that always opens with a header holding a download-rule
 * button. When there are items, the header is followed by a storage section, one row per download
 * and a footer gap. When the list is empty, an empty-state view is centred behind the list, which
 * then holds only the header.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import storage.StorageModel
import storage.StorageSection
import storage.DownloadRuleButton
import downloaditem.DownloadActionHandler
import downloaditem.DownloadDimens
import downloaditem.DownloadItem
import downloaditem.DownloadState
import downloaditem.listItem
import emptystate.EmptyState

@Composable
fun DownloadList(
    modifier: Modifier = Modifier,
    items: SnapshotStateList<DownloadItem>,
    dimens: DownloadDimens,
    downloadState: (Long) -> DownloadState,
    storageModel: StorageModel,
    onAction: DownloadActionHandler,
    openDownloadRule: () -> Unit,
    ) {
    // Keying remember on items rebuilds this only when a different list instance is passed.
    // derivedStateOf re-reads isEmpty as the list changes, so readers recompose only when
    // emptiness flips. Going from 3 items to 2 causes nothing; going from 1 to 0 does.
    val isEmptyState = remember(items) {
        derivedStateOf {
            items.isEmpty()
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Box draws children in order, so EmptyState sits under the LazyColumn, which keeps
        // showing the header above it.
        if (isEmptyState.value)
            EmptyState(modifier = Modifier, config = dimens.emptyState)

        LazyColumn(
            modifier = Modifier
                .then(dimens.listModifier)
                .fillMaxHeight()
                .padding(horizontal = dimens.contentPadding)
        ) {
            item {
                Spacer(modifier = Modifier.height(dimens.headerSpacing))
                DownloadRuleButton(
                    onClick = openDownloadRule
                )
                Spacer(modifier = Modifier.height(dimens.storageSpacing))
            }

            if (!isEmptyState.value) {
                item {
                    StorageSection(storageModel = storageModel, config = dimens.storageContent)
                    Spacer(Modifier.height(dimens.itemSpacing.height))
                }

                // Keying rows by id keeps each row's state with its item when the list reorders.
                // Ids must be unique, because duplicate keys make LazyColumn throw. The single
                // contentType lets every row reuse the same compositions.
                items(
                    items = items,
                    key = {
                        it.id
                    },
                    contentType = { "downloadListItemContentType" }
                ) { model ->
                    listItem(
                        item = model,
                        dimens = dimens,
                        downloadState = downloadState,
                        onAction = onAction
                    )
                    // The gap follows every row, the last one included, before the footer spacing.
                    Spacer(Modifier.height(dimens.itemSpacing.height))
                }

                item {
                    Spacer(Modifier.height(dimens.footerSpacing))
                }
            }
        }
    }
}
