/*
 * Looks up the current progress of one download by the id read from model and renders the matching
 * panel: DoneInfo for Done, ProgressInfo for InProgress and FailureInfo for Failed. Each panel's
 * callbacks pass that same id to a different method of action. If the state is none of these three
 * types, nothing is drawn.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item.download_state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.microsoft.clarity.vn.a
import com.microsoft.clarity.vn.c
import com.microsoft.clarity.vn.d
import com.lanlania.garlador.mobile.appdownload.components.download_item.DownloadProgressState

@Composable
internal fun DownloadState(
    modifier: Modifier = Modifier,
    model: c,
    dimens: d,
    action: a,
    state: (id: Long) -> DownloadProgressState
) {
    // Recomputed only when the model changes.
    val downloadState by remember(model) {
        // derivedStateOf recalculates whenever Compose state read inside the state lambda changes,
        // so progress updates reach the panels without a new model.
        derivedStateOf { state(model.e()) }
    }

    (downloadState as? DownloadProgressState.Done)?.let {
        DoneInfo(
            renew = {
                action.p(model.e())
            },
            modifier = modifier,
            state = it,
            dimens = dimens
        )
    }

    (downloadState as? DownloadProgressState.InProgress)?.let {
        // Unlike the other two panels, this one also receives the model's title and two separate
        // callbacks, one of which can cancel the download.
        ProgressInfo(
            modifier = modifier,
            state = it,
            modelTitle = model.i(),
            dimens = dimens,
            treasure = {
                action.k(model.e())
            },
            cancel = {
                action.m(model.e())
            }
        )
    }

    (downloadState as? DownloadProgressState.Failed)?.let {
        FailureInfo(
            modifier = modifier,
            retry = {
                action.g(model.e())
            },
        )
    }
}
