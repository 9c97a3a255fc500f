/*
 * Renders the coming-soon badge by passing textBadge a brush made from three theme colours, a
 * localized label, the shared badge content colour and the Subtitle2 text style.
 */
@file:JvmName("ComingSoonBageKt")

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
 * The caller's modifier is passed straight through to textBadge, so the parent decides size and
 * placement.
 */
@Composable
fun ComingSoonBadge(
    modifier: Modifier = Modifier
) {
    // The colours are listed as start, middle, end, and that order is the order given to Brush.j.
    textBadge(
        modifier = modifier,
        brush = Brush.j(
            listOf(
                AppColor.ComingSoonGradientStart,
                AppColor.ComingSoonGradientMiddle,
                AppColor.ComingSoonGradientEnd
            )
        ), text = stringResource(Strings.comingSoonBadge),
        color = AppColor.BadgeContent,
        textStyle = AppTextStyle.Subtitle2
    )
}
