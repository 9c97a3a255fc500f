/*
 * Shows a full-screen TV prompt with an illustration, a centred message and a single close button
 * whose colours follow its own focus and press state. InstallAppTvScreen prepares typography from
 * the context, wraps the layout in AppTheme and, once on entering composition, moves focus to the
 * close button so remote or D-pad input lands there. FocusableButton takes its focused and pressed
 * states from one interaction source that both its click and focus handlers report into.
 * blendOverlay supplies the default pressed background by darkening the focused colour.
 */
package com.lanlania.garlador.splash_mo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.common_app.compose.theme.AppTheme

import com.lanlania.garlador.common_app.compose.theme.AppColors

import com.lanlania.garlador.mobile.R

import typography.initTypography

/**
 * Button for remote or D-pad navigation that swaps background and text colour instead of showing a
 * ripple; each colour parameter defaults down a chain, so the pressed colours fall back to the
 * focused ones and the focused text colour falls back to the plain one.
 */
@Composable
fun FocusableButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    focusedBackgroundColor: Color = colorResource(R.color.button_focused),
    backgroundColor: Color,
    pressedBackgroundColor: Color = blendOverlay(focusedBackgroundColor, Color(0x33000000), 0.4f),
    contentColor: Color,
    focusedContentColor: Color = contentColor,
    pressedContentColor: Color = focusedContentColor,
) {
    // Remembered so the same source survives recomposition; a fresh source each time would drop
    // the collected focus and press state and the colours would never change.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    // Pressed is checked before focused, so a button that is both focused and pressed shows the
    // pressed colour.
    val background = when {
        pressed -> pressedBackgroundColor
        focused -> focusedBackgroundColor
        else -> backgroundColor
    }
    // Uses the same pressed-then-focused order as the background, so text and background always
    // change together.
    val textColor = when {
        pressed -> pressedContentColor
        focused -> focusedContentColor
        else -> contentColor
    }
    // With indication set to null there is no ripple, so the colour swap is the only visible
    // feedback; clickable and focusable share the interaction source so both press and focus
    // events reach it.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            }
            .focusable(interactionSource = interactionSource)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = SplashTypography.button,
        )
    }
}

/** Draws [overlayColor] at [overlayAlpha] over [baseColor]. */
fun blendOverlay(
    baseColor: Color,
    overlayColor: Color,
    overlayAlpha: Float,
): Color {
    // The overlay's own alpha is replaced, not combined: for the default 0x33000000 overlay at 0.4
    // over white, each channel becomes 1 × 0.6 + 0 × 0.4 = 0.6, giving a 60% grey.
    return overlayColor.copy(alpha = overlayAlpha).compositeOver(baseColor)
}

@Composable
fun InstallAppTvScreen(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val typography = SplashTypography
    // Runs on every recomposition of this screen, not just the first.
    initTypography(context)

    val primaryFocusRequester = remember { FocusRequester() }
    // Attached to the close button through its focusRequester modifier; requestFocus only works
    // once that modifier is part of the composed layout.
    val closeButtonFocusRequester = remember { FocusRequester() }

    // Initial focus
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit starts once when the screen enters composition and is not
        // restarted on recomposition, so focus is not pulled back to the button later.
        closeButtonFocusRequester.requestFocus()
    }

    AppTheme {
        // Fills the screen with the theme background and centres the 500 dp column, so on wide TV
        // displays the content stays a fixed width.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(AppColors.screenBackground),
            contentAlignment = Alignment.Center,
        ) {
            // Main container
            Column(
                modifier = modifier
                    .width(500.dp)
                    .background(AppColors.screenBackground),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // App Logo / Illustration
                Image(
                    painter = painterResource(R.drawable.install_app_tv),
                    contentDescription = null,
                    modifier = modifier
                        .padding(bottom = 19.dp),
                    contentScale = ContentScale.FillWidth,
                )

                // Title
                Text(
                    text = stringResource(R.string.install_app_tv_message),
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 19.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = typography.title,
                )

                // Buttons
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 38.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Close button
                    FocusableButton(
                        text = stringResource(R.string.close),
                        onClick = onCloseClick,
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .focusRequester(closeButtonFocusRequester),
                        backgroundColor = colorResource(R.color.button_background),
                        contentColor = colorResource(R.color.button_text),
                    )
                }
            }
        }
    }
}
