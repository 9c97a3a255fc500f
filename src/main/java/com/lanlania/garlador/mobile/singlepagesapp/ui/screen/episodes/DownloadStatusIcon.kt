/*
 * Picks the download indicator for one episode from its status: a 24dp downloaded icon when
 * complete, a download icon when nothing is stored, and a progress view for every other status.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.episode.model.LocalDownloadInfoUiModel
import com.garlador.model.media.local.DownloadStatusType

@Composable
private fun DownloadStatusIcon(
    downloadState: LocalDownloadInfoUiModel
) {
    when (downloadState.status) {
        DownloadStatusType.Completed -> {
            // Color.Unspecified draws the drawable in its own colours instead of tinting it with
            // the content colour.
            Icon(
                painter = painterResource(id = R.drawable.downloaded),
                contentDescription = stringResource(id = R.string.download_status_completed_content_description),
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }

        DownloadStatusType.None -> {
            Icon(
                painter = painterResource(id = R.drawable.download),
                contentDescription = stringResource(id = R.string.download_status_none_content_description),
                tint = Color.Unspecified
            )
        }

        else -> {
            // A negative percentage is clamped to 0, e.g. -1 shows 0 while 57 stays 57; values
            // above 100 are not limited here.
            DownloadProgress(downloadState.percentDownloaded.takeIf { it >= 0 } ?: 0)
        }
    }
}
