/*
 * Builds the episode info strip. PublishTimeRow draws a rounded dark blue panel with a white icon
 * next to a column that can hold an episode-count line and a publish-time line. Each line is a Row
 * of ContentText pieces: a localized prefix followed by the value, all in the caption style,
 * primary font and the scheme's disabled text color. A line is left out when its input is empty,
 * so a count of 0 with an empty time leaves only the icon in the panel.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pages.StringResources
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

/**
 * Color comes from LocalColorScheme.current, so it follows whatever scheme the surrounding
 * composition provides.
 */
@Composable
fun ContentText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = ResourceTextStyles.captionTextStyle(),
        fontFamily = TypographyDefaults.primaryFontFamily,
        color = LocalColorScheme.current.disabledTextColor()
    )
}

@Composable
private fun EpisodeCountHeader(
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        ContentText(
            text = StringResources.string(pagedetailsapp.R.string.tab_episodes_header_prefix)
        )
        // The space goes after the number. For a count of 3 the line shows the prefix followed by
        // "3 ". PublishTimeValue instead puts its space before the value.
        val countText = "$count "
        ContentText(
            text = countText
        )
    }
}

@Composable
fun PublishTimeRow(
    count: Int,
    publishTime: String,
    modifier: Modifier
) {
    // Order matters here. clip comes before background, so the RectangleShape fill is cut to the
    // rounded corners. padding comes after both, so it insets the content inside the colored area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(EpisodeDimens.spacingMedium))
            .background(ColorPalette.DeepBlue, RectangleShape)
            .padding(
                horizontal = EpisodeDimens.spacingLarge,
                vertical = EpisodeDimens.spacingMedium
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ThemedIcon(
            modifier = Modifier.size(24.dp)
        )
        Spacer(
            modifier = Modifier.width(EpisodeDimens.spacingMedium)
        )
        // weight(1f) gives the text column all the width left after the 24 dp icon and the spacer.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // A count of 0 or less hides the count line.
            if (count > 0) {
                EpisodeCountHeader(
                    count = count
                )
            }
            // Only an empty string hides the time line; a whitespace-only publishTime is still
            // shown.
            if (publishTime.length > 0) {
                PublishTimeValue(
                    publishTime = publishTime
                )
            }
        }
    }
}

@Composable
fun PublishTimeValue(
    publishTime: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        ContentText(
            text = StringResources.string(pagedetailsapp.R.string.tab_episodes_publish_time_prefix)
        )
        // weight(1f, false) lets the value shrink to the width left beside the prefix without
        // forcing it to fill the row.
        ContentText(
            text = " $publishTime",
            modifier = Modifier.weight(1f, false)
        )
    }
}

@Composable
fun ThemedIcon(modifier: Modifier) {
    // A null contentDescription marks the icon as decorative for accessibility services.
    Icon(
        painter = painterResource(pagedetailsapp.R.drawable.ic_caption),
        contentDescription = null,
        modifier = modifier,
        tint = ColorPalette.White
    )
}
