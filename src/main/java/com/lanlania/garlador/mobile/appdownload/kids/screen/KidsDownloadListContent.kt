/*
 * Fills a lazy list with one row per download, with a spacer row above and below. The class is
 * itself a LazyListScope builder function, so an instance can be passed straight to LazyColumn as
 * its content.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.download2.DownloadAction
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import app.download2.DownloadItemUiModel
import com.lanlania.garlador.mobile.appdownload.downloadList.screen.DownloadListItem

internal class KidsDownloadListContent(
    private val items: SnapshotStateList<DownloadItemUiModel>,
    private val screenState: DownloadScreenDimens,
    private val downloadState: (Long) -> DownloadState?,
    private val actionsListener: DownloadAction,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { TopSpacerItem(screenState).Content() }
        // Rows are keyed by each item's key, so scroll position and row state follow a download
        // when the list changes, and keys must be unique. With three downloads the list holds five
        // items, counting both spacers.
        scope.items(
            count = items.size,
            key = { index -> items[index].key }
        ) { index ->
            DownloadListItem(
                item = items[index],
                dimens = screenState,
                downloadState = downloadState,
                onAction = actionsListener,
            )
        }
        scope.item { BottomSpacerItem(screenState).Content() }
    }
}
