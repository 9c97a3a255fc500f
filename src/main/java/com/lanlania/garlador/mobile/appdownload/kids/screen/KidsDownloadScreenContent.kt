/*
 * Lays out the kids download body: a column holding a top bar on compact-width windows and then
 * the download list. The showOptions overlay is drawn afterwards in the same box, and the Scaffold
 * padding is applied to the column only.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.mobile.appdownload.downloadList.screen.DownloadTopBarHeight
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import app.ui.dialog.showOptions

internal class KidsDownloadScreenContent(
    private val showNavigation: Boolean,
    private val showTopBar: Boolean,
    private val openNavigationDrawer: () -> Unit,
    private val items: SnapshotStateList<DownloadItemUiModel>,
    private val screenState: DownloadScreenDimens,
    private val stateById: (Long) -> DownloadState?,
    private val actionsListener: DownloadAction,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // This is read from a composition local, so a change of window size class recomposes this
        // content and can add or remove the top bar.
        val windowWithSize = WindowSizeClassLocal.current
        Box(
            modifier = Modifier
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
            ) {
                // The top bar is only shown on compact-width windows
                if (windowWithSize.widthSizeClass.isCompactWidth()) {
                    // The top bar is pushed down 14 dp and given the shared DownloadTopBarHeight,
                    // and its menu button calls openNavigationDrawer.
                    TopBar(
                        modifier = Modifier
                            .padding(top = 14.dp)
                            .height(DownloadTopBarHeight),
                        onMenuClicked = openNavigationDrawer
                    )
                }
                // Receives the stored list, dimens, state lookup and action listener unchanged,
                // and decides between the empty placeholder and the rows.
                KidsDownloadList(
                    modifier = Modifier,
                    items = items,
                    dimens = screenState,
                    downloadState = stateById,
                    onAction = actionsListener,
                )
            }
            // Because this comes after the column inside the Box, it is drawn on top without the
            // Scaffold padding. The showTopBar flag is used only here; the top bar above depends
            // on window width alone.
            showOptions(
                Modifier,
                showNavigation,
                showTopBar
            )
        }
    }
}
