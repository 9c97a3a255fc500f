package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.BaseTopBar
import helpers.intToTextUnit
import helpers.rememberListScrollState
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import drawing.ScrollThreshold
import drawing.drawBackgroundColorOnScroll
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * The top bar of the application.
 *
 * @param modifier The modifier applied to the top bar.
 * @param style The style of the top bar.
 * @param actionModifier The modifier applied to the top bar actions.
 * @param showNavigation Whether to show the menu button.
 * @param scrollOffset The scroll offset of the screen.
 * @param onBackClicked The callback invoked when the back button is clicked.
 * @param onMenuClicked The callback invoked when the menu button is clicked.
 * @param hideBackButton Whether to hide the back button. Default is false
 */
@Composable
fun TopBar(
    modifier: Modifier,
    actionModifier: Modifier,
    style: HeaderStyle,
    showNavigation: Boolean,
    scrollOffset: () -> Float,
    onBackClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    hideBackButton: Boolean = false
) {
    // This variant never shows a title. The background is drawn from scrollOffset, bounded by
    // maxToolbarAlphaOffset and maxAlphaValue from the style.
    TopBarContent(
        modifier = drawBackgroundColorOnScroll(
            modifier = modifier,
            style.backgroundColor,
            scrollOffset,
            style.maxToolbarAlphaOffset,
            style.maxAlphaValue
        ),
        actionModifier = actionModifier,
        style = style,
        title = null,
        showNavigation = showNavigation,
        onBackClicked = onBackClicked,
        onMenuClicked = onMenuClicked,
        hideBackButton = hideBackButton,
    )
}

/**
 * The top bar of the application.
 *
 * @param modifier The modifier applied to the top bar.
 * @param actionModifier The modifier applied to the top bar actions.
 * @param title The title of the top bar.
 * @param style The style of the top bar.
 * @param showNavigation Whether to show the menu button.
 * @param scrollState The scroll state of the list.
 * @param scrollOffset The scroll offset of the screen.
 * @param onBackClicked The callback invoked when the back button is clicked.
 * @param onMenuClicked The callback invoked when the menu button is clicked.
 * @param hideBackButton Whether to hide the back button.
 */
@Composable
fun ScrollableTopBar(
    modifier: Modifier,
    actionModifier: Modifier = Modifier,
    title: String?,
    style: HeaderStyle = rememberTopBarStyle(),
    showNavigation: Boolean,
    scrollState: LazyListState,
    scrollOffset: Float = 0f,
    onBackClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    hideBackButton: Boolean
) {
    // The result is a state that is read only through the supplier below.
    val listScrollState = rememberListScrollState(scrollState, scrollOffset)
    // The lambda is remembered per listScrollState, so the modifier receives a stable supplier.
    // The state's value is read only when the lambda is invoked, not during this composition.
    val scrollOffsetSupplier = remember(listScrollState) {
        {
            listScrollState.value
        }
    }

    // The title is passed through here, unlike TopBar, which always drops it.
    TopBarContent(
        modifier = drawBackgroundColorOnScroll(
            modifier = modifier,
            style.backgroundColor,
            scrollOffsetSupplier,
            style.maxToolbarAlphaOffset,
            style.maxAlphaValue
        ),
        actionModifier = actionModifier,
        style = style,
        title = title,
        showNavigation = showNavigation,
        onBackClicked = onBackClicked,
        onMenuClicked = onMenuClicked,
        hideBackButton = hideBackButton,
    )
}

/**
 * The top bar of the application.
 *
 * @param title The title of the top bar.
 * @param modifier The modifier applied to the top bar.
 * @param actionModifier The modifier applied to the top bar actions.
 * @param style The style of the top bar.
 * @param showNavigation Whether to show the menu button.
 * @param onBackClicked The callback invoked when the back button is clicked.
 * @param onMenuClicked The callback invoked when the menu button is clicked.
 * @param hideBackButton Whether to hide the back button.
 */
@Composable
fun TopBarContent(
    title: String?,
    modifier: Modifier = Modifier,
    actionModifier: Modifier = Modifier,
    style: HeaderStyle = rememberTopBarStyle(),
    showNavigation: Boolean = WindowSizeClassLocal.current.widthSizeClass.isMediumWidth,
    onBackClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    hideBackButton: Boolean = false
) {
    // When showNavigation is not given, it follows isMediumWidth of the current window width
    // class.
    ContentWrapper {
        // fillMaxWidth is chained after the caller's modifier. The container is transparent, so
        // the only background is the one drawn by the scroll-driven modifier.
        BaseTopBar(
            modifier = modifier.fillMaxWidth(),
            title = { TopBarTitleContent(title, style) },
            actions = {
                TopBarActions(
                    style = style,
                    modifier = actionModifier,
                    onBackClick = onBackClicked,
                    onMenuClick = onMenuClicked,
                    showMenuButton = showNavigation,
                    hideBackButton = hideBackButton,
                )
            },
            containerColor = ColorPalette.transparent,
        )
    }
}

@Composable
fun rememberTopBarStyle(
    backgroundColor: Color = ColorSchemeSelector.LocalColorScheme.current.errorColor,
): HeaderStyle {
    val textStyle = ResourceTextStyles.primaryTextStyle.copy(
        fontSize = 14.intToTextUnit
    )
    // The threshold is converted to pixels with the density current at this composition, so it can
    // be compared against pixel scroll offsets.
    val maxToolbarAlphaOffset = with(LocalDensity.current) { ScrollThreshold.toPx() }

    // remember is keyed on backgroundColor, text style and threshold, so the style is rebuilt
    // when the argument or density changes.
    return remember(backgroundColor, textStyle, maxToolbarAlphaOffset) {
        HeaderStyle(
            titleStyle = textStyle,
            iconSize = 40.dp,
            titleMaxLines = 1,
            backgroundColor = backgroundColor,
            maxAlphaValue = 1f,
            maxToolbarAlphaOffset = maxToolbarAlphaOffset
        )
    }
}
