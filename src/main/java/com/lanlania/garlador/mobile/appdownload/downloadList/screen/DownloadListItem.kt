package com.lanlania.garlador.mobile.appdownload.downloadList.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.download.ui.ModelStateContent
import app.download2.DownloadAction
import app.download2.DownloadCard
import app.download2.DownloadInfo
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.appdownload.components.download_item.MoreVert
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

/**
 * One download of the list: its poster (with the play icon once it is done and not expired), its
 * caption and details, its state (progress with pause or resume, expiry or renew, retry) and the
 * more-options button, which opens the options as a long press does. A tap and a long press go to [onAction].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DownloadListItem(
    item: DownloadItemUiModel,
    dimens: DownloadScreenDimens,
    downloadState: (id: Long) -> DownloadState?,
    onAction: DownloadAction
) {
    val state = downloadState(item.id)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { onAction.onItemClicked(item.id, item) },
                onLongClick = { onAction.onItemLongClicked(item.id, item) }
            )
            .padding(vertical = dimens.tinySpacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
        verticalAlignment = Alignment.Top
    ) {
        DownloadCard(
            modifier = Modifier.size(dimens.imageSize),
            imageUrl = item.imageUrl,
            dimens = dimens,
            play = { onAction.onItemClicked(item.id, item) },
            showPlayIcon = state is DownloadState.Done && !state.isExpired
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimens.tinySpacing)
        ) {
            Text(
                text = item.caption,
                style = ResourceTextStyles.primaryTextStyle,
                color = LocalColorScheme.current.textColor
            )
            DownloadInfo(modifier = Modifier, model = item, dimens = dimens)
            ModelStateContent.ModelStateContent(Modifier, item, dimens, onAction) { downloadState(it.id) }
        }
        MoreVert(Modifier, dimens) {
            onAction.onItemLongClicked(item.id, item)
        }
    }
}
