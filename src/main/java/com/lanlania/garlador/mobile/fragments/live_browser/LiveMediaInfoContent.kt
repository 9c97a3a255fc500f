/*
 * Lays out a live item's text block as a column with a title of up to two lines, a one-line
 * subtitle and a loading-dots indicator, separated by 16 dp gaps. The caller's modifier goes on
 * the Column, so the caller controls its position and padding.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.badge2.loadingDots
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class LiveMediaInfoContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = modifier,
            content = { content(title, subtitle) }
        )
    }

    @Composable
    private fun ColumnScope.content(title: String, subtitle: String): Unit {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(0.8f),
            color = ColorPalette.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ResourceTextStyles.captionTextStyle()
        )
        Spacer(modifier = Modifier.size(16.dp))
        // The subtitle has no width limit of its own and is cut to one line with an ellipsis.
        Text(
            text = subtitle,
            color = ColorPalette.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ResourceTextStyles.captionTextStyle()
        )
        Spacer(modifier = Modifier.size(16.dp))
        loadingDots()
    }
}
