/*
 * Builds the start page of the story guide and picks its frame from the window width class.
 * StoryGestureGuide wraps GestureGuideContent in ScreenContainer, and that content calls
 * StoryByWindowSize, which places StartPage in a column shaped for the compact, medium or expanded
 * class. StartPage stacks an intro text, four StoryCard entries and a confirm button between
 * weighted spacers, and the button's click is the caller's onStartClick. Each StoryCard wraps
 * StoryCardContent in ScreenContainer.
 */
package com.lanlania.garlador.story

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.defaultButtonColors
import com.lanlania.garlador.common_app.compose.common.shinyrippleGarlador
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.enterAnimationModifier
import container.ScreenContainer
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

/**
 * Needs ColumnScope because every spacer uses weight. The leftover height is shared 5:2:1:1:1:2:5
 * from top to bottom, and because the ratio is symmetric the block stays centred, with the largest
 * gaps at the outer edges.
 */
@Composable
fun ColumnScope.StartPage(onStartClick: () -> Unit) {
    // A dampingRatio of 0.75 is below 1, so the cards overshoot slightly before settling, and a
    // stiffness of 50 makes the motion slow. All four cards share this one spec.
    val cardAnimationSpec = spring<Float>(dampingRatio = 0.75f, stiffness = 50f)
    Spacer(modifier = Modifier.weight(5f))
    Text(
        text = stringResource(R.string.description_screen_story),
        color = Color.White,
        style = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp),
        textAlign = TextAlign.Center,
    )
    VerticalSpacer(weight = 2f, height = 80.dp)
    // The second argument to enterAnimationModifier rises by 200 for each card down the page: 300,
    // 500, 700, 900.
    StoryCard(
        title = stringResource(R.string.stand_still),
        description = stringResource(R.string.vertical_scroll_garlador_webtoon),
        drawableRes = R.drawable.stand,
        modifier = enterAnimationModifier(cardAnimationSpec, 300L)
    )
    VerticalSpacer(weight = 1f, height = 40.dp)
    StoryCard(
        title = stringResource(R.string.vertical_scroll),
        description = stringResource(R.string.gesture_vertical_scroll_webtoon),
        drawableRes = R.drawable.ic_story_scroll_vertical_gesture,
        modifier = enterAnimationModifier(cardAnimationSpec, 500L)
    )
    VerticalSpacer(weight = 1f, height = 40.dp)
    StoryCard(
        title = stringResource(R.string.horizontal_scroll),
        description = stringResource(R.string.horizontal_scroll_garlador_webtoon),
        drawableRes = R.drawable.ic_story_horizontal_gesture,
        modifier = enterAnimationModifier(cardAnimationSpec, 700L)
    )
    VerticalSpacer(weight = 1f, height = 40.dp)
    StoryCard(
        title = stringResource(R.string.zoom_into_webtoon),
        description = stringResource(R.string.pinch_mobile_garlador_webtoon),
        drawableRes = R.drawable.ic_story_zoom_in_gesture,
        modifier = enterAnimationModifier(cardAnimationSpec, 900L)
    )
    VerticalSpacer(weight = 2f, height = 80.dp)
    // Full width with zero content padding makes the button span the column, which
    // StoryByWindowSize caps at 280dp or 400dp.
    ButtonWithIcons(
        text = stringResource(R.string.i_understood),
        onClick = onStartClick,
        modifier = Modifier.fillMaxWidth(),
        colors = defaultButtonColors(),
        contentPadding = PaddingValues(0.dp),
    )
    Spacer(modifier = Modifier.weight(5f))
}

/**
 * The modifier, which carries the card's entry animation, is applied to the inner content row
 * rather than to ScreenContainer.
 */
@Composable
fun StoryCard(modifier: Modifier, title: String, description: String, @DrawableRes drawableRes: Int) {
    ScreenContainer {
        StoryCardContent(
            drawableRes = drawableRes, modifier = modifier,
            title = title, description = description
        )
    }
}

/**
 * Weight is applied before height, so the fixed height acts within the constraints the weight
 * passes down.
 */
@Composable
fun ColumnScope.VerticalSpacer(weight: Float, height: Dp) {
    Spacer(modifier = Modifier.weight(weight).height(height))
}

/**
 * Entry point for the guide: the modifier goes to GestureGuideContent, and exit becomes its
 * onExit, which runs after the visibility state is set hidden.
 */
@Composable
fun StoryGestureGuide(modifier: Modifier = Modifier, exit: () -> Unit) {
    ScreenContainer {
        GestureGuideContent(modifier = modifier, onExit = exit)
    }
}

@Composable
fun StoryByWindowSize(
    modifier: Modifier,
    windowWidthSizeClass: AppWindowWidthSizeClass,
    onStartClick: () -> Unit
) {
    // Shared by every size class: black backdrop, shinyrippleGarlador with false and an empty
    // lambda, and the full screen.
    val storyModifier = modifier
        .background(Color.Black)
        .shinyrippleGarlador(false) {}
        .fillMaxSize()
    when (windowWidthSizeClass) {
        AppWindowWidthSizeClass.Compact -> {
            // In the compact layout the black backdrop is applied before wrapContentWidth, so it
            // fills the screen while the column is centred and capped at 280dp. Only this layout
            // scrolls vertically.
            Column(
                modifier = storyModifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .widthIn(max = 280.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StartPage(onStartClick)
            }
        }
        AppWindowWidthSizeClass.Medium -> {
            // In the medium layout the 40dp outer padding sits outside the indigo panel. The 60dp
            // inner padding comes after the background, so the panel extends 60dp past the content
            // on each side. With content capped at 400dp, the panel is at most 520dp wide.
            Column(
                modifier = storyModifier
                    .padding(horizontal = 40.dp, vertical = 40.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .background(ColorPalette.indigo, RoundedCornerShape(16.dp))
                    .padding(horizontal = 60.dp)
                    .widthIn(max = 400.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StartPage(onStartClick)
            }
        }
        AppWindowWidthSizeClass.Expanded -> {
            // Builds the same panel as the medium layout, except that the vertical outer padding
            // is 20dp instead of 40dp.
            Column(
                modifier = storyModifier
                    .padding(horizontal = 40.dp, vertical = 20.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .background(ColorPalette.indigo, RoundedCornerShape(16.dp))
                    .padding(horizontal = 60.dp)
                    .widthIn(max = 400.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StartPage(onStartClick)
            }
        }
    }
}
