/*
 * Draws the in-progress view of a download. A column holds the percentage and the downloaded-size
 * text, drawn on a canvas above a linear progress bar. Next to the column is an icon: tapping it
 * calls resume when state.isCompleted is true and pause otherwise. The strings come from a
 * ProgressTextState that is remembered per size and state. The bar is driven by the same
 * progressProvider, so the numbers and the bar read one source.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item.download_state

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import com.microsoft.clarity.vn.b
import com.microsoft.clarity.vn.d
import com.microsoft.clarity.yl.c
import com.lanlania.garlador.common_app.customUI.LinearProgress
import com.lanlania.garlador.mobile.appdownload.components.download_item.DownloadProgressState

@Composable
fun ProgressInfo(
    modifier: Modifier = Modifier,
    state: DownloadProgressState.InProgress,
    sizeMegaBytes: Int,
    dimens: d,
    pause: () -> Unit,
    resume: () -> Unit
) {
    val context = LocalContext.current
    // IntrinsicSize.Max sets the row height to its tallest child, so the column's Bottom alignment
    // has a defined height to align against.
    Row(
        modifier.fillMaxWidth().height(IntrinsicSize.Max)
    ) {

        Column(Modifier.weight(1f).align(Alignment.Bottom)) {

            val textStyle = b.b()
            val textMeasurer = rememberTextMeasurer()
            // This is keyed on sizeMegaBytes and state, so a new size or a new state object builds
            // a fresh holder. Otherwise the same holder, with its lazy and derived values,
            // survives recomposition.
            val progressTextState =
                remember(sizeMegaBytes, state) {
                    ProgressTextState(
                        sizeMegaBytes = sizeMegaBytes,
                        context = context,
                        progress = state.progressProvider
                    )
                }
            // The canvas height comes from dimens.j(), and both texts are measured and drawn
            // inside it on each draw pass.
            Canvas(Modifier.fillMaxWidth().height(dimens.j())) {
                // With no topLeft, the percentage is drawn at the canvas origin.
                drawText(textMeasurer.measure(progressTextState.progressPercent, textStyle))
                // Download size is drawn aligned to the opposite edge of the percentage
                val downloadSizeLayout = textMeasurer.measure(progressTextState.downloadSize, textStyle)
                // For example, a 300 px canvas and an 80 px measured text give an x offset of 220,
                // so the text ends exactly at the canvas's right edge.
                drawText(
                    downloadSizeLayout,
                    topLeft = Offset(size.width - downloadSizeLayout.size.width, 0f)
                )
            }


            // dimens.l() is used for this gap, the bar height and the horizontal spacer alike.
            Spacer(modifier = Modifier.height(dimens.l()))

            // It gets the same progressProvider as the text, so the bar and the numbers cannot
            // read different sources.
            LinearProgress(
                Modifier.fillMaxWidth().height(dimens.l()),
                com.microsoft.clarity.yl.b.a().f(),
                c.m(),
                state.progressProvider
            )
        }

        Spacer(modifier = Modifier.width(dimens.l()))

        // The drawable is chosen from isCompleted: tn.d.e when it is true, tn.d.b otherwise. There
        // is no content description.
        Icon(
            painter = painterResource(
                id =
                if (state.isCompleted) com.microsoft.clarity.tn.d.e
                else com.microsoft.clarity.tn.d.b
            ),
            contentDescription = null,

            modifier = Modifier.size(dimens.f()).clip(CircleShape).clickable {
                // isCompleted is read at tap time, not captured when the icon was composed.
                if (state.isCompleted) {
                    resume()
                } else {
                    pause()
                }
            },
            tint = c.B()

        )
    }
}
