/*
 * Lays out the kids download list as a Scaffold whose body is a centred Box holding
 * KidsDownloadListScreenContent. Every argument except the modifier is passed on unchanged, so the
 * item list, sizes, per-id progress lookup and action listener are all used by the content
 * composable.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.microsoft.clarity.vn.a
import com.microsoft.clarity.vn.c
import com.microsoft.clarity.vn.d
import com.lanlania.garlador.mobile.appdownload.components.download_item.DownloadProgressState

@Composable
fun KidsDownloadListScreen(
    modifier: Modifier = Modifier,
    items: SnapshotStateList<c>,
    dimens: d,
    downloadState: (Long) -> DownloadProgressState,
    actionsListener: a
) {
    // The caller's modifier reaches only the Scaffold, with fillMaxWidth added.
    Scaffold(
        modifier = modifier.fillMaxWidth(),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center)
                    .fillMaxHeight()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                // Gets an empty Modifier, so its size and placement come from the surrounding Box.
                KidsDownloadListScreenContent(
                    modifier = Modifier,
                    items = items,
                    dimens = dimens,
                    actionsListener = actionsListener,
                    downloadState = downloadState,
                )
            }
        }
    )
}
