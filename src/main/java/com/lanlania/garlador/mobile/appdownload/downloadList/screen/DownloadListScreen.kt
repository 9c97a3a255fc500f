/*
 * Hosts the download list in a Scaffold, with an optional top bar stacked above it in a column.
 * One NavigateBackActions object serves both as the DownloadAction for list rows and, through
 * onNavigateBack, as the callback for the list's header button. showOptions is placed after the
 * column in the outer Box, so it is drawn over the list.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import app.ui.dialog.showOptions
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import app.storage.usage.StorageUsageState

/**
 * Fixed square size of the top bar, 24 dp each side.
 */
private val ItemSpacing = 24.dp

@Composable
fun DownloadListScreen(
    modifier: Modifier,
    items: SnapshotStateList<DownloadItemUiModel>,
    dimens: DownloadScreenDimens,
    downloadState:(id: Long) -> DownloadState?,
    storageModel: StorageUsageState,
    actionsListener: NavigateBackActions,
    openNavigationDrawer: () -> Unit,
    showTopBar: Boolean,
    showBottomBar: Boolean
) {
    Scaffold(modifier = modifier.fillMaxWidth(fraction = 1F)) {
        Box(contentAlignment = Alignment.TopStart) {
            // The column takes the Scaffold's inner padding so its content stays clear of the
            // scaffold's slots.
            Column(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1F)
                    .padding(paddingValues = it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The top bar appears only when isMediumWidth() is true for the current width size
                // class; its menu click forwards to openNavigationDrawer.
                if (WindowSizeClassLocal.current.widthSizeClass.isMediumWidth()) {
                    TopBar(
                        modifier = Modifier
                            .padding(top = 14.dp, bottom = 0.dp)
                            .size(size = ItemSpacing),
                        onMenuClicked = { openNavigationDrawer() }
                    )
                }

                DownloadList(
                    modifier = Modifier,
                    items = items,
                    dimens = dimens,
                    downloadState = downloadState,
                    storageModel = storageModel,
                    onAction = actionsListener,
                    openDownloadRule = actionsListener::onNavigateBack
                )
            }
            // Passes the two visibility flags through unchanged.
            showOptions(Modifier, showTopBar, showBottomBar)
        }
    }
}
