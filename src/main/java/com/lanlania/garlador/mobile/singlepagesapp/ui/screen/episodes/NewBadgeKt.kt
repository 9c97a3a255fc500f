/*
 * Renders the new badge through textBadge, using a brush from three theme colours and the newBadge
 * string.
 */
@file:JvmName("NewBadgeKt")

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
 * The composable holds no state, so each recomposition reads the string resource and theme values
 * again.
 */
@Composable
fun NewBadge(
    modifier: Modifier = Modifier
) {
    // The text colour and Subtitle2 style are shared with the coming-soon and last-episode badges,
    // so only the brush colours and the label tell them apart.
    textBadge(
        modifier = modifier,
        brush = Brush.j(
            listOf(AppColor.NewGradientStart, AppColor.NewGradientMiddle, AppColor.NewGradientEnd)
        ),
        text = stringResource(Strings.newBadge),
        color = AppColor.BadgeContent,
        textStyle = AppTextStyle.Subtitle2
    )
}
