/*
 * Wraps the kids download screen in a full-size Scaffold and passes its inner padding to
 * KidsDownloadScreenContent. That content draws the optional top bar, the list and the options
 * overlay.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState

/**
 * The Scaffold gets no topBar slot, so any top bar is drawn by the content itself. The dimens and
 * downloadState parameters reach the content under the names screenState and stateById.
 */
@Composable
fun KidsDownloadScreen(
    modifier : Modifier ,
    items : SnapshotStateList<DownloadItemUiModel>,
    dimens : DownloadScreenDimens,
    downloadState : (Long) -> DownloadState?,
    actionsListener : DownloadAction,
    openNavigationDrawer : () -> Unit,
    showNavigation : Boolean,
    showTopBar : Boolean,
) = Scaffold(
    modifier = modifier.fillMaxSize(),
    content = { innerPadding ->
        KidsDownloadScreenContent(
            showNavigation = showNavigation,
            showTopBar = showTopBar,
            openNavigationDrawer = openNavigationDrawer,
            items = items,
            screenState = dimens,
            stateById = downloadState,
            actionsListener = actionsListener,
        ).invoke(innerPadding)
    }
)
