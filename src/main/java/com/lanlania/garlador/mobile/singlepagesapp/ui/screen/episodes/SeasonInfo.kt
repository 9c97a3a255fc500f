/*
 * Draws a rounded, tinted row with an icon on the left and a column of up to two text lines on the
 * right: a season count and a publish label. Each line appears only when its input is usable, so a
 * count of zero and an empty string leave just the icon and spacer. Both lines go through
 * ContentText, so they share one text style, font and colour.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.nr.a
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.m
import com.microsoft.clarity.yl.n

/**
 * The caller's modifier comes before clip, background and padding, so the caller's size and
 * placement apply first and the tinted background covers the padded area.
 */
@Composable
fun SeasonInfo(
    seasonCount: Int,
    publishTime: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(a.a.h()))
            .background(com.microsoft.clarity.yl.c.a.o())
            .padding(vertical = a.a.h(), horizontal = a.a.e()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SeriesIcon(Modifier.size(a.a.g()))
        Spacer(modifier = Modifier.width(a.a.h()))
        // The weight gives the column all width left after the icon and spacer, so long text stays
        // inside the row instead of pushing it wider.
        Column(modifier = Modifier.weight(1f)) {
            // A count of 0 or below hides this line; a count of 3 renders the label followed by "
            // 3".
            if (seasonCount > 0) {
                SeasonCount(seasonCount)
            }
            // The publish time is shown as given, with no formatting, and an empty string hides
            // the line.
            if (publishTime.isNotEmpty()) {
                SeasonPublishStatus(publishTime)
            }
        }
    }
}

@Composable
private fun SeasonCount(
    seasonCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        ContentText(stringResource(h.d4))
        // The leading space keeps the number apart from the label, because two Text items sit side
        // by side in the Row with no spacing between them.
        ContentText(" $seasonCount")
    }
}

@Composable
private fun SeasonPublishStatus(
    publishScheme: String,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        ContentText(stringResource(h.e4))
        // Takes the remaining width without forcing the text to fill it
        ContentText(
            text = " $publishScheme",
            modifier = Modifier.weight(1f, fill = false)
        )
    }
}

@Composable
private fun ContentText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = m.a.f(m.d_3),
        fontFamily = n.f(),
        color = b.a.a(b.b).t()
    )
}

/**
 * The null content description makes accessibility services skip the icon.
 */
@Composable
private fun SeriesIcon(
    modifier: Modifier
) {
    Icon(
        painter = painterResource(c.l1),
        tint = com.microsoft.clarity.yl.c.a.B(),
        modifier = modifier,
        contentDescription = null,
    )
}
