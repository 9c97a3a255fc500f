/*
 * Renders one download list row: a poster image, a title of up to two lines, detail text and a
 * download state area on a clickable surface, with an overflow button pinned top-right. The caller
 * supplies a lookup from item id to DownloadProgressState. The row derives a ready-to-play flag
 * from it. The row click and MediaImage share one play lambda that calls action.onPlay only while
 * that flag is true, and DownloadState receives the same lookup and action.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.microsoft.clarity.downloads.DownloadItemAction
import com.microsoft.clarity.downloads.DownloadItemDimens
import com.microsoft.clarity.downloads.DownloadItemModel
import com.microsoft.clarity.downloads.DownloadItemTypography
import com.lanlania.garlador.common_app.compose.common.clickableItem
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper as ContentContainer
import com.lanlania.garlador.mobile.appdownload.components.download_item.download_state.DownloadState

@Composable
fun DownloadItem(
    modifier: Modifier = Modifier,
    dimens: DownloadItemDimens,
    model: DownloadItemModel,
    downloadState: (id: Long) -> DownloadProgressState?,
    action: DownloadItemAction,
) {
    // derivedStateOf reruns the lookup when snapshot state it reads changes, and a null result
    // counts as not ready. The remember is keyed on model alone, so a new downloadState lambda
    // passed with the same model keeps the earlier derived state.
    val isReadyToPlay by
        remember(model) { derivedStateOf { downloadState(model.id)?.isReadyToPlay() ?: false } }
    // Playback starts only once the item is ready to play.
    val playLambda: () -> Unit =
        remember(action, model) {
            // The lambda reads the delegated isReadyToPlay when it is invoked rather than when it
            // is created, so a click sees the current flag even though the lambda is rebuilt only
            // when action or model change.
            return@remember {
                if (isReadyToPlay)
                    action.onPlay(model.id, model)
            }
        }
    ContentContainer {
        // The clickable Box builds on a fresh Modifier, while the caller's modifier goes to the
        // inner Row, so caller modifiers shape the content inside the click area rather than the
        // area itself.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(dimens.itemHeight)
                    .clickableItem(onClick = playLambda),
        ) {
            Row(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(dimens.itemHeight),
            ) {
                MediaImage(
                    Modifier.width(dimens.imageWidth),
                    model.posterUrl,
                    dimens,
                    playLambda,
                    isReadyToPlay,
                )
                // weight(1f) gives the text column all the width left after the image.
                Column(
                    modifier =
                        Modifier
                            .height(dimens.itemHeight)
                            .weight(1f)
                            .padding(
                                start = dimens.contentStartPadding,
                            ),
                ) {
                    Text(
                        text = model.title,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = dimens.contentEndPadding,
                                ),
                        style = DownloadItemTypography.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(
                        modifier =
                            Modifier
                                .height(dimens.titleSpacing),
                    )
                    MediaDetail(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = dimens.contentEndPadding,
                                ),
                        model = model,
                        dimens = dimens,
                    )
                    // This weighted Spacer takes the remaining column height, pushing
                    // DownloadState to the bottom of the fixed-height item.
                    Spacer(
                        modifier =
                            Modifier
                                .weight(1f),
                    )
                    DownloadState(
                        Modifier,
                        model,
                        dimens,
                        action,
                        downloadState,
                    )
                }
            }
            // Declared after the Row inside the Box, MoreVert draws above it at the top-right
            // corner and calls action.onMore instead of the play lambda.
            MoreVert(
                Modifier.align(Alignment.TopEnd),
                dimens,
            ) { action.onMore(model.id, model) }
        }
    }
}
