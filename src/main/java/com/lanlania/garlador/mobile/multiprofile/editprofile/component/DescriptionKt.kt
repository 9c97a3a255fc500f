/*
 * Renders a string as description text in the secondary text color and the shared description
 * typography, with an optional modifier and font family override.
 */
@file:JvmName("DescriptionKt")

package com.lanlania.garlador.mobile.multiprofile.editprofile.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily

import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography

@Composable
internal fun DescriptionText(
    value: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null
) {
    val style = AppTypography.description
    // A null fontFamily is passed through to Text, which then keeps the font family set in the
    // description style.
    Text(
        text = value,
        modifier = modifier,
        color = AppColors.textSecondary,
        fontFamily = fontFamily,
        style = style
    )
}
