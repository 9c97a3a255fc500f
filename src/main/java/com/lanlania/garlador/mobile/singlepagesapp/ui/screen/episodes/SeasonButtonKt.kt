/*
 * Draws a ghost-styled AppButton whose content is a Box holding the caption and, while enabled, a
 * trailing icon. The enable flag drives both the button's enabled state and whether the icon is
 * shown, so a disabled button shows only its caption. Clicks are handed straight to the caller's
 * onClick.
 */
@file:JvmName("SeasonButtonKt")

package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.h
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.buttons.AppButtonDefaults
import com.microsoft.clarity.pageresources.PageStrings
import com.microsoft.clarity.resources.Drawables
import com.microsoft.clarity.theme.AppColor
import com.microsoft.clarity.theme.AppTextStyle
import com.microsoft.clarity.theme.appFontFamily
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * The caption is shown as given, and onClick comes last so callers can pass it as a trailing
 * lambda.
 */
@Composable
fun SeasonButton(
    caption: String,
    enable: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // enable is forwarded as AppButton's enabled parameter, so disabled handling is left to
    // AppButton.
    AppButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enable,
        colors = AppButtonDefaults.ghostButtonColors()
    ) {
        // The caption and the icon each set their own align modifier inside this Box, so they can
        // sit at positions other than the Box's contentAlignment.
        Box(
            modifier = Modifier.h(),
            contentAlignment = Alignment.o()
        ) {
            // The font weight and family are set explicitly alongside the Body1 style.
            Text(
                modifier = Modifier.align(Alignment.e()),
                color = AppColor.BoxContent,
                fontWeight = FontWeight.a(),
                fontFamily = appFontFamily(),
                text = caption,
                style = AppTextStyle.Body1
            )
            // The trailing icon is only shown while the button is enabled
            if (enable) {
                // The icon's content description is a localized string, and its tint matches the
                // caption colour.
                Icon(
                    modifier = Modifier.align(Alignment.f()),
                    painter = painterResource(Drawables.seasonButtonIcon),
                    contentDescription = stringResource(PageStrings.seasonButtonIconDescription),
                    tint = AppColor.BoxContent
                )
            }
        }
    }
}
