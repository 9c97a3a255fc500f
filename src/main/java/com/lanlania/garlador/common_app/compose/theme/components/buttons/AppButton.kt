package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.compose.ResourceTextStyles

/**
 * The name the screens import for [ButtonWithIcons]; same parameters, passed through unchanged.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    shape: Shape = buttonShape,
    colors: ButtonColors,
    padding: PaddingValues = PaddingValues(horizontal = horizontalPadding),
    @StringRes
    textRes: Int? = null,
    text: String? = null,
    textStyle: TextStyle = ResourceTextStyles.primaryTextStyle,
    @DrawableRes
    iconRes: Int? = null,
    @DrawableRes
    trailingIconRes: Int? = null,
    loading: Boolean = false,
) = ButtonWithIcons(
    modifier = modifier,
    onClick = onClick,
    interactionSource = interactionSource,
    enabled = enabled,
    shape = shape,
    colors = colors,
    padding = padding,
    textRes = textRes,
    text = text,
    textStyle = textStyle,
    iconRes = iconRes,
    trailingIconRes = trailingIconRes,
    loading = loading
)
