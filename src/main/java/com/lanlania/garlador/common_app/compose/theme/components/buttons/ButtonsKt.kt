/*
 * Builds the app's standard Compose button, which resolves its colours from the caller's
 * ButtonColors for the current pressed, enabled and loading state and hands them to a Material3
 * Button. ButtonWithIcons is the main entry point, and ModelButton forwards the text and icon
 * resources of a PlayButtonModel to it. Inside the button, LoadingButtonContent lays out an
 * optional leading icon, the text and an optional trailing icon in a row, and overlays a spinner
 * while loading. Every button is wrapped in ButtonProviders, which switches off the ripple and
 * forces right-to-left layout for its content.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.model.PlayButtonModel
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults.secondaryFontFamily

val buttonShape = RoundedCornerShape(12.dp)

val strokeWidth = 2.dp

val indicatorSize = 20.dp

/**
 * Tied to the spinner size so icons and the loading indicator both occupy 20 dp.
 */
val iconSize = indicatorSize

val horizontalPadding = 14.dp

/**
 * All four ripple alphas are zero, so a press draws no visible ripple; the pressed look comes only
 * from the pressed colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
val noRippleConfiguration =
    RippleConfiguration(rippleAlpha = RippleAlpha(0f, 0f, 0f, 0f))

@Composable
fun ButtonWithIcons(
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
) {
    // Reads the same interaction source that is passed to Button below, so isPressed follows real
    // touches on this button.
    val isPressed by interactionSource.collectIsPressedAsState()

    // The resolved colours are passed as both the enabled and disabled Material colours. A loading
    // or disabled button therefore shows whatever ButtonColors returns for that state, without
    // Material's own disabled tint.
    val containerColor = colors.containerColor(enabled, isPressed, loading).value
    val contentColor = colors.contentColor(enabled, isPressed).value
    val indicatorColor = colors.indicatorColor()

    // An explicit text wins over textRes. When both are null the label is an empty string, so
    // ButtonText still gets non-null text.
    val buttonText = (text ?: textRes?.let { stringResource(it) }).orEmpty()
    val painter = iconRes?.let { painterResource(id = it) }
    val painterTrailingIcon = trailingIconRes?.let { painterResource(id = it) }

    ButtonProviders {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !loading,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor,
                disabledContentColor = contentColor
            ),
            interactionSource = interactionSource,
            contentPadding = padding
        ) {
            LoadingButtonContent(
                modifier = Modifier,
                painter = painter,
                trailingPainter = painterTrailingIcon,
                text = buttonText,
                loading = loading,
                textStyle = textStyle,
                indicatorColor = indicatorColor
            )
        }
    }
}

/**
 * Stacks the label row and the spinner in a centred Box. The row is made fully transparent rather
 * than removed while loading, so it keeps its measured size and the button does not change width
 * when the spinner appears.
 */
@Composable
fun LoadingButtonContent(
    modifier: Modifier,
    painter: Painter?,
    trailingPainter: Painter?,
    text: String,
    loading: Boolean,
    textStyle: TextStyle,
    indicatorColor: Color
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.alpha(if (loading) 0f else 1f)
        ) {
            ButtonLeadingIcon(painter)
            ButtonText(text = text, textStyle = textStyle)
            ButtonTrailingIcon(trailingPainter)
        }
        if (loading) {
            ButtonLoadingIndicator(indicatorColor)
        }
    }
}

/**
 * Places the 8 dp gap before the icon. When there is no painter, neither the gap nor the icon is
 * composed and the text sits flush.
 */
@Composable
fun ButtonTrailingIcon(painter: Painter?) {
    if (painter != null) {
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
    }
}

/**
 * Draws an indeterminate spinner at the same 20 dp as the icons, with a square stroke end of the
 * shared stroke width.
 */
@Composable
fun ButtonLoadingIndicator(color: Color) {
    CircularProgressIndicator(
        modifier = Modifier.size(indicatorSize),
        color = color,
        strokeWidth = strokeWidth,
        strokeCap = StrokeCap.Square
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonProviders(content: @Composable () -> Unit) {
    // Because of the right-to-left direction, Row places its first child, the leading icon, on the
    // right and the trailing icon on the left. The horizontal padding is symmetric, so it is
    // unaffected.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl,
        LocalRippleConfiguration provides noRippleConfiguration,
        content = content
    )
}

/**
 * Mirrors the trailing icon with the gap after the icon. The icons have a null content
 * description, so accessibility services read only the text.
 */
@Composable
fun ButtonLeadingIcon(painter: Painter?) {
    if (painter != null) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
    }
}

/**
 * The font weight and family are set on the Text call itself, so they override the weight and
 * family of the given textStyle.
 */
@Composable
fun ButtonText(text: String, textStyle: TextStyle) {
    Text(
        text = text,
        fontWeight = FontWeight.Light,
        fontFamily = secondaryFontFamily,
        style = textStyle
    )
}

/**
 * The default padding here is 12 dp, narrower than the 14 dp default of ButtonWithIcons.
 */
@Composable
fun ModelButton(
    modifier: Modifier = Modifier,
    buttonModel: PlayButtonModel,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    shape: Shape = buttonShape,
    colors: ButtonColors,
    padding: PaddingValues = PaddingValues(horizontal = 12.dp),
    onClick: () -> Unit,
    loading: Boolean = false
) {
    // Only textRes and iconRes come from the model, so this button never has a trailing icon and
    // always uses the default text style.
    return ButtonWithIcons(
        modifier = modifier,
        onClick = onClick,
        colors = colors,
        textRes = buttonModel.textRes,
        iconRes = buttonModel.iconRes,
        interactionSource = interactionSource,
        enabled = enabled,
        shape = shape,
        padding = padding,
        loading = loading,
    )
}
