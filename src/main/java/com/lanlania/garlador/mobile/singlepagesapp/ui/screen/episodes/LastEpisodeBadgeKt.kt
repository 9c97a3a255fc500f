/*
 * Renders the last-episode badge through textBadge, built the same way as the coming-soon and new
 * badges but with a brush from only two theme colours.
 */
@file:JvmName("LastEpisodeBadgeKt")

package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.resources.Strings
import com.microsoft.clarity.theme.AppColor
import com.microsoft.clarity.theme.AppTextStyle
import com.lanlania.garlador.common_app.compose.component.badge.textBadge

/**
 * The modifier is the only input; the label comes from string resources, so it follows the device
 * locale.
 */
@Composable
fun LastEpisodeBadge(
    modifier: Modifier = Modifier
) {
    // Only the brush colours and the label differ from the other badges.
    textBadge(
        modifier = modifier,
        brush = Brush.j(
            listOf(AppColor.LastEpisodeGradientStart, AppColor.LastEpisodeGradientEnd)
        ),
        text = stringResource(Strings.lastEpisodeBadge),
        color = AppColor.BadgeContent,
        textStyle = AppTextStyle.Subtitle2
    )
}
