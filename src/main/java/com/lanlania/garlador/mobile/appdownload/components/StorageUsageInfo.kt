/*
 * Renders a storage breakdown as a horizontal bar with two filled segments over a background,
 * followed by three legend rows that each pair a colored swatch with a label and a formatted byte
 * count. StorageUsageInfo reads the model's byte getters for the rows. It passes the model itself
 * to StorageUsagePercent, which hands the percent getters as lambdas to twoProgress, so they are
 * read when drawing. The first two segment colors match the first two rows, and the bar's
 * background matches the free-space row.
 */
package com.lanlania.garlador.mobile.appdownload.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.hu.s
import com.microsoft.clarity.tn.g
import com.microsoft.clarity.un.b
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * Stacks the bar above three legend rows with equal spacing between them; each row's swatch uses
 * the color of the matching part of the bar.
 */
@Composable
fun StorageUsageInfo(
    model: StorageUsageInfoUiModel,
    dimens: b,
    modifier: Modifier = Modifier,
) {
    Rtl {
        Column(
            modifier = modifier,
        ) {
            StorageUsagePercent(
                modifier = Modifier.fillMaxWidth(),
                model = model, dimens = dimens,
            )
            Spacer(modifier = Modifier.height(dimens.b()))
            // Rows follow the bar's fill order: other usage first, then downloads, then free
            // space, which is the uncovered background.
            UsageInfo(
                title = stringResource(g.a),
                color = c.B(),
                size = formatSize(model.getUsageWithoutDownloadByte()),
                progress = dimens.a(),
            )
            Spacer(modifier = Modifier.height(dimens.b()))
            UsageInfo(
                title = stringResource(g.p),
                color = com.microsoft.clarity.yl.b.a().f(),
                size = formatSize(model.getDownloadUsageByte()),
                progress = dimens.a(),
            )
            Spacer(modifier = Modifier.height(dimens.b()))
            UsageInfo(
                title = stringResource(g.n),
                color = c.m(),
                size = formatSize(model.getFreeSpaceByte()),
                progress = dimens.a(),
            )
        }
    }
}

@Composable
fun StorageUsagePercent(
    modifier: Modifier,
    model: StorageUsageInfoUiModel,
    dimens: b,
) {
    // Clip comes before background and drawing, so both are cut to the pill shape; twoProgress
    // comes after background, so its segments paint over the free-space color.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .height(dimens.a())
            .background(color = c.m())
            .twoProgress(
                progress2 = { model.getDownloadUsagePercent() },
                color1 = c.B(),
                progress1 = { model.getTotalUsageWithoutDownloadPercent() },
                color3 = Color.White,
                color2 = com.microsoft.clarity.yl.b.a().f(),
                width = 1.dp.value
            )
    )
}

@Composable
fun UsageInfo(
    modifier: Modifier = Modifier,
    title: String,
    color: Color,
    size: String,
    progress: Dp
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The swatch is a pill 2.2 times as wide as it is tall, so a progress of 10.dp gives 22.dp
        // by 10.dp.
        Spacer(
            modifier = Modifier
                .width(2.2f * progress)
                .height(progress)
                .clip(CircleShape)
                .background(color)
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = title,
            color = com.microsoft.clarity.yl.b.a().t(),
            style = m.f()
        )
        // Takes all leftover width, which pushes the size text to the end of the row.
        Spacer(
            modifier = Modifier
                .weight(1.0f)
        )
        Text(
            text = size,
            color = com.microsoft.clarity.yl.b.a().t(),
            style = m.f()
        )
    }
}


/**
 * Caches the formatted text per byte count and reformats only when l changes.
 */
@Composable
fun formatSize(l: Long) = remember(l) {
    s.h(l, false)
}

// Draws two progress segments, each followed by a divider of the given width,
// starting from the right edge and growing leftwards in RTL layouts.
fun Modifier.twoProgress(
    progress1: () -> Float,
    color1: Color,
    progress2: () -> Float,
    color2: Color,
    color3: Color,
    width: Float,
) = drawBehind {
    // In RTL the cursor starts at the right edge and every step is negated, so the segments
    // advance leftwards.
    val isRtl = layoutDirection == LayoutDirection.Rtl
    val twoProgress = if (isRtl) -1f else 1f
    var progress = if (isRtl) size.width else 0f

    var start = progress
    // Example in LTR with a 300px width and progress1 of 0.5: the segment spans 0 to 150. In RTL
    // the cursor moves from 300 to 150, and the rect gets topLeft 300 with width -150, because
    // each size is the signed distance from start.
    progress += progress1() * size.width * twoProgress
    drawRect(
        color1,
        topLeft = Offset(start, 0f),
        size =
        Size(progress - start, size.height)
    )
    start = progress
    // The divider width is taken as dp and converted to pixels, so the 1 passed in becomes 2px at
    // density 2 and covers 150 to 152.
    progress += width.dp.toPx() * twoProgress
    drawRect(
        color3,
        topLeft = Offset(start, 0f),
        size = Size(
            width = progress - start,
            height = size.height
        )
    )
    start = progress
    // The second segment starts after the divider rather than at progress1's end. With progress2
    // of 0.2 it covers 152 to 212, so the drawn bar runs slightly past the summed fractions.
    progress += progress2() * size.width * twoProgress
    drawRect(
        color2,
        topLeft = Offset(start, 0f),
        size =
        Size(progress - start, size.height)
    )
    start = progress
    // The closing divider separates the download segment from the background, covering 212 to 214
    // in the example.
    progress += width.dp.toPx() * twoProgress
    drawRect(
        color3,
        topLeft = Offset(start, 0f),
        size = Size(progress - start, size.height)
    )
}
