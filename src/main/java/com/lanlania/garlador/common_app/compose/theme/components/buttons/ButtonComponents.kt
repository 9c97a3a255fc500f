/*
 * Defines the app's square buttons and a labelled progress bar, all built from one pipeline. Each
 * public button passes its ButtonColors, enabled flag and loading flag to ButtonSurface, which
 * turns them into concrete colours. ButtonContent then draws the fixed-size ClickableBox with
 * either a loading spinner or the button's own content (a Lottie animation or an icon), plus an
 * optional caption underneath. The same MutableInteractionSource goes both to ButtonSurface and to
 * the clickable box, so presses on the box change the colours that ButtonSurface picks. The
 * spacing and height values are shared by all of these composables.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import app.pages.buttonColors
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * All three spacing values resolve to this one value, because SpacingMedium and SpacingLarge are
 * defined in terms of it, so changing it also changes the spinner's padding and stroke width.
 */
val SpacingSmall = 4.dp

val SpacingMedium = SpacingSmall

val SpacingLarge = SpacingMedium

/**
 * The default for every button's height parameter, and ButtonContent applies it through
 * Modifier.size, so the clickable area is a 44 by 44 dp square.
 */
val ButtonHeight = 44.dp

// +---------------------------------------------------------------------------------------+
// | Lottie Buttons                                                                        |
// +---------------------------------------------------------------------------------------+
@Composable
fun LottieButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    @RawRes selectedRawRes: Int,
    @RawRes unselectedRawRes: Int,
    selectedIterations: Int,
    unselectedIterations: Int,
    label: String? = null,
    animationSize: Dp,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    colors: ButtonColors = buttonColors(
        ColorPalette.buttonContainer,
        ColorPalette.buttonContent,
        LocalAppColors.current.accent,
        ColorPalette.buttonContent,
        ColorPalette.disabledContainer,
        ColorPalette.disabledContent,
        ColorPalette.buttonContainer,
        ColorPalette.buttonContent,
        null,
        null
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    height: Dp = ButtonHeight,
    onClick: () -> Unit
) {
    // The animation to show depends only on the selection state. Flipping selected swaps the
    // composition and restarts the animation from the new resource.
    val rawRes = if (selected) selectedRawRes else unselectedRawRes
    // The composition is loaded asynchronously, so composition.value stays null until parsing
    // finishes and the animation area is empty until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // The iteration count is recomputed only when selected flips. A new selectedIterations or
    // unselectedIterations value with the same selected keeps the earlier count.
    val iterations = remember(selected) {
        if (selected) selectedIterations else unselectedIterations
    }

    // The "**" key path matches every layer, so the whole animation is tinted with contentColor.
    // The tint therefore follows the press and enabled colour changes that ButtonSurface computes.
    ButtonSurface(
        interactionSource = interactionSource,
        colors = colors,
        enabled = enabled,
        isLoading = isLoading
    ) { containerColor, contentColor, loadingIndicatorColor, _ ->
        ButtonContent(
            modifier = modifier,
            onClick = onClick,
            interactionSource = interactionSource,
            enabled = enabled && !isLoading,
            isLoading = isLoading,
            containerColor = containerColor,
            loadingIndicatorColor = loadingIndicatorColor,
            label = label,
            size = height,
            content = {
                LottieAnimation(
                    composition = composition.value,
                    iterations = iterations,
                    modifier = Modifier.size(animationSize),
                    dynamicProperties = rememberLottieDynamicProperties(
                        rememberLottieDynamicProperty(
                            LottieProperty.COLOR_FILTER,
                            SimpleColorFilter(contentColor.toArgb()),
                            "**"
                        )
                    )
                )
            }
        )
    }
}

// +---------------------------------------------------------------------------------------+
// | Icon Buttons                                                                          |
// +---------------------------------------------------------------------------------------+
@Composable
fun IconButton(
    modifier: Modifier,
    iconId: Int,
    label: String? = null,
    onClick: () -> Unit,
    colors: ButtonColors = buttonColors(
        ColorPalette.buttonContainer,
        ColorPalette.buttonContent,
        LocalAppColors.current.accent,
        ColorPalette.buttonContent,
        ColorPalette.disabledContainer,
        ColorPalette.disabledContent,
        ColorPalette.buttonContainer,
        ColorPalette.buttonContent,
        null,
        null
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isLoading: Boolean = false,
    enabled: Boolean = true,
    height: Dp = ButtonHeight
) {
    // Same flow as LottieButton but with a static icon. The colours still get the raw enabled flag
    // while clicks also need isLoading to be false, so a loading button looks enabled yet ignores
    // taps.
    ButtonSurface(
        interactionSource = interactionSource,
        colors = colors,
        enabled = enabled,
        isLoading = isLoading
    ) { containerColor, contentColor, loadingIndicatorColor, _ ->
        ButtonContent(
            modifier = modifier,
            onClick = onClick,
            interactionSource = interactionSource,
            enabled = enabled && !isLoading,
            isLoading = isLoading,
            containerColor = containerColor,
            loadingIndicatorColor = loadingIndicatorColor,
            label = label,
            size = height,
            content = { ButtonIcon(iconId = iconId, color = contentColor) }
        )
    }
}

/**
 * Differs from IconButton in its default colours and in needing the caller to supply
 * interactionSource and enabled. For the blended colour, blendARGB mixes each channel as 0.8 times
 * accent plus 0.2 times overlay, so an accent red of 200 over an overlay red of 0 gives 160.
 */
@Composable
fun IconTextButton(
    modifier: Modifier,
    iconId: Int,
    colors: ButtonColors = buttonColors(
        ColorPalette.buttonContainer,
        ColorPalette.buttonContent,
        // Accent colour blended 20% towards the overlay colour
        Color(
            ColorUtils.blendARGB(
                LocalAppColors.current.accent.toArgb(),
                ColorPalette.overlay.toArgb(),
                0.2f
            )
        ),
        ColorPalette.buttonContent,
        ColorPalette.disabledContainer,
        ColorPalette.disabledContent,
        ColorPalette.buttonContainer,
        ColorPalette.buttonContent,
        LocalAppColors.current.accent,
        ColorPalette.disabledContent
    ),
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    isLoading: Boolean = false,
    enabled: Boolean,
    text: String?,
    height: Dp = ButtonHeight
) {
    // The text parameter becomes ButtonContent's label, so a null text shows no caption under the
    // icon.
    ButtonSurface(
        interactionSource = interactionSource,
        colors = colors,
        enabled = enabled,
        isLoading = isLoading
    ) { containerColor, contentColor, loadingIndicatorColor, _ ->
        ButtonContent(
            modifier = modifier,
            onClick = onClick,
            interactionSource = interactionSource,
            enabled = enabled && !isLoading,
            isLoading = isLoading,
            containerColor = containerColor,
            loadingIndicatorColor = loadingIndicatorColor,
            label = text,
            size = height,
            content = { ButtonIcon(iconId = iconId, color = contentColor) }
        )
    }
}

// +---------------------------------------------------------------------------------------+
// | Base Buttons                                                                          |
// +---------------------------------------------------------------------------------------+
@Composable
fun ButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    isLoading: Boolean,
    containerColor: Color,
    loadingIndicatorColor: Color,
    label: String?,
    size: Dp,
    content: @Composable () -> Unit
) {
    // The caller's modifier goes on the Column that holds box and caption, not on the box itself,
    // whose size is always fixed by the size argument.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier.size sets width and height to the same value, so a height argument also sets
        // the width.
        ClickableBox(
            modifier = Modifier.size(size),
            onClick = onClick,
            enabled = enabled,
            color = containerColor,
            interactionSource = interactionSource,
            content = {
                if (isLoading) {
                    // While loading, the spinner replaces the content entirely rather than drawing
                    // over it.
                    LoadingIndicator(color = loadingIndicatorColor)
                } else {
                    content()
                }
            }
        )

        // The caption colour is fixed and does not follow the enabled or pressed state that the
        // container and content colours reflect.
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.padding(top = SpacingSmall),
                color = ColorPalette.buttonContent,
                textAlign = TextAlign.Center,
                style = ResourceTextStyles.captionTextStyle()
            )
        }
    }
}

/**
 * Passes no contentDescription, so accessibility services get nothing from the icon itself. Any
 * spoken text has to come from the caption.
 */
@Composable
fun ButtonIcon(iconId: Int, color: Color) {
    Icon(
        painter = painterResource(iconId),
        contentDescription = null,
        tint = color
    )
}

/**
 * Computes the colours for one recomposition from the current press state and passes them to
 * content. Every caller in this file ignores the fourth value, borderColor.
 */
@Composable
fun ButtonSurface(
    interactionSource: MutableInteractionSource,
    colors: ButtonColors,
    enabled: Boolean,
    isLoading: Boolean,
    content: @Composable (containerColor: Color, contentColor: Color, loadingIndicatorColor: Color, borderColor: Color?) -> Unit
) {
    // Press state comes from the same interactionSource that ClickableBox attaches to its
    // clickable modifier. Without that shared source the container and content colours would never
    // change on touch.
    val isPressed by interactionSource.collectIsPressedAsState()
    val containerColor = colors.containerColor(enabled, isPressed, isLoading).value
    val contentColor = colors.contentColor(enabled, isPressed).value
    // Unlike the other three colours, this one is read directly rather than through a State's
    // value.
    val loadingIndicatorColor = colors.loadingIndicatorColor()
    val borderColor = colors.borderColor(enabled).value
    content(containerColor, contentColor, loadingIndicatorColor, borderColor)
}

/**
 * The background is applied before clickable, so the button shape is drawn under the whole touch
 * area.
 */
@Composable
fun ClickableBox(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    color: Color,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    // indication is null, so there is no ripple. The only press feedback is the colour change that
    // ButtonSurface derives from the interaction source.
    Box(
        modifier = modifier
            .background(color, ShapeFactory.buttonShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * The spinner's size is bounded by the ClickableBox that holds it. With 44 dp and 4 dp padding on
 * each side, the ring spans 36 dp with a 4 dp stroke.
 */
@Composable
fun LoadingIndicator(color: Color) {
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacingMedium),
        color = color,
        strokeWidth = SpacingLarge
    )
}

/**
 * progress is a percentage. It is shown as text and also converted to the 0 to 1 fraction that the
 * bar expects.
 */
@Composable
fun ProgressWithLabel(
    textColor: Color,
    progress: Int,
    progressColor: Color
) {
    // For example, 45 becomes 0.45. The remember key rebuilds the derived state whenever progress
    // changes, and the lambda passed to the indicator reads its current value.
    val progressFraction = remember(progress) { derivedStateOf { progress / 100f } }

    // The Box centres the label over the bar, so the text is drawn on top of the track instead of
    // beside it.
    Box(contentAlignment = Alignment.Center) {
        LinearProgressIndicator(
            progress = { progressFraction.value },
            modifier = Modifier.fillMaxWidth(),
            color = progressColor,
            trackColor = ColorPalette.progressTrack,
            strokeCap = StrokeCap.Round,
            gapSize = 2.dp
        )
        // progress is passed as the format argument of the string resource, so the displayed text
        // depends on that resource's format.
        Text(
            text = stringResource(2132083889, progress),
            color = textColor,
            fontFamily = TypographyDefaults.primaryFontFamily
        )
    }
}
