/*
 * Picks which download controls to show for one item by asking the state function for that item's
 * DownloadState and branching on its type. Done goes to LoadingRetryContent, InProgress to
 * DownloadControls, and Failed and DownloadLinkExpire both go to RetryButtonContent. Any other
 * state, including null, draws nothing. Every retry path calls action.onRetryClicked with the
 * item's id.
 */
package app.download.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState

object ModelStateContent {

    @Composable
    fun ModelStateContent(
    modifier: Modifier,
    model: DownloadItemUiModel,
    dimens: DownloadScreenDimens,
    action: DownloadAction,
    state: (item: DownloadItemUiModel) -> DownloadState?,
) {
    // remember is keyed on model only, so a new item rebuilds the derived state, and that state
    // recomputes when snapshot state read inside state(model) changes.
    val movieDownloadState by remember(model) {
        derivedStateOf {
            state(model)
        }
    }

    // Binding the delegated value to a local lets the when smart-cast it to each subtype.
    when (val downloadState = movieDownloadState) {
        is DownloadState.Done -> LoadingRetryContent.LoadingRetryContent(
            {
                action.onRetryClicked(model.itemId)
            },
            modifier,
            downloadState,
            dimens
        )

        is DownloadState.InProgress -> {
            // The trailing lambda (resume) is the retry action, separate from pause.
            DownloadControls(
                modifier = modifier,
                dialog = downloadState,
                sizeMegaBytes = model.sizeMb,
                pause = {
                    action.onDeleteClicked(model.itemId)
                },
                dimens = dimens
            ) {
                action.onRetryClicked(model.itemId)
            }
        }

        is DownloadState.Failed -> {
            RetryButtonContent.RetryButtonContent(
                {
                    action.onRetryClicked(model.itemId)
                },
                modifier,
            )
        }

        is DownloadState.DownloadLinkExpire -> {
            RetryButtonContent.RetryButtonContent(
                {
                    action.onRetryClicked(model.itemId)
                },
                modifier
            )
        }
        else -> {}
    }

}
}
