/*
 * Renders a full-screen offline message with an image, a title, a description and a retry button,
 * optionally inside a pull-to-refresh container. NoInternetConnectionPage picks one of two
 * wrappers based on pullRefreshEnabled. Both wrappers pass the caller's modifier, enabled check
 * and retry callback to the same content composable. The private remember helpers read
 * LocalApplicationColors and cache the button and title colors, keyed on the dark-mode flag.
 */
package com.lanlania.garlador.common_app.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.Dimens
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

/**
 * The opt-in is needed because the pullrefresh APIs are marked ExperimentalMaterialApi. The
 * caller's modifier goes to the inner content column, not the outer full-screen box. The caller
 * must drive refreshing, because the pull state only reports a completed pull through onRefresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NoInternetConnectionPage(
    modifier: Modifier = Modifier,
    isButtonEnabled: () -> Boolean = { true },
    onRetryClicked: () -> Unit,
    pullRefreshEnabled: Boolean,
    refreshing: Boolean = false,
    onRefresh: () -> Unit = {},
) {
    // Both branches build the same full-size background box; only this branch adds gesture
    // handling and an indicator.
    if (pullRefreshEnabled) {
        // Scrollable container so the pull-to-refresh gesture can be detected
        val state = rememberPullRefreshState(refreshing, onRefresh)
        val modifierDefault = Modifier
            .fillMaxSize()
            .background(
                color = LocalApplicationColors.current.backgroundColor,
            )

        // pullRefresh comes before verticalScroll so that it receives the nested scroll deltas the
        // scroll passes up at its edges. Under verticalScroll the children are measured with
        // unbounded height, so the content's fillMaxSize cannot stretch vertically here.
        Box(
            modifier = modifierDefault
                .pullRefresh(state)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center,
        ) {

            NoInternetScreenContent(
                modifier = modifier,
                isButtonEnabled = isButtonEnabled,
                onRetryClicked = onRetryClicked
            )

            // It is declared after the content so it is drawn on top of it, pinned to the top
            // edge, while refreshing is true or a pull is in progress.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = state,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    } else {
        val modifierDefault = Modifier
            .fillMaxSize()
            .background(
                color = LocalApplicationColors.current.backgroundColor,
            )

        // This box has no contentAlignment, so the content is placed at the top start, but the
        // content column fills the box and centers its own children.
        Box(
            modifier = modifierDefault,
        ) {

            NoInternetScreenContent(
                modifier = modifier,
                isButtonEnabled = isButtonEnabled,
                onRetryClicked = onRetryClicked
            )
        }
    }
}

@Composable
private fun NoInternetScreenContent(
    modifier: Modifier = Modifier,
    isButtonEnabled: () -> Boolean = { true },
    onRetryClicked: () -> Unit,
) {
    // The column centers its children both ways, and the 48dp horizontal padding narrows the width
    // that the two centered text blocks wrap within.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_broken_piggy_bank),
            contentDescription = null,
            modifier = Modifier.size(100.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.network_error_message),
            color = rememberTitleTextColor(),
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.titleTextStyle()
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.network_error_description),
            color = LocalApplicationColors.current.secondaryTextColor,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.bodyTextStyle()
        )
        Spacer(modifier = Modifier.height(Dimens.largeSpacing))
        // isButtonEnabled is invoked during composition, so any Compose state it reads recomposes
        // this content when that state changes. The fixed 180dp width keeps the button size
        // independent of the label length.
        AppButton(
            onClick = onRetryClicked,
            modifier = Modifier.width(180.dp),
            enabled = isButtonEnabled(),
            colors = rememberButtonColor(),
            padding = PaddingValues(vertical = 10.dp),
            textRes = R.string.try_again
        )
    }
}

@Composable
private fun rememberButtonColor(): ButtonColors {
    val isDarkMode = LocalApplicationColors.current.isDark
    // primaryButtonColors() reads the current (dark or light) scheme.
    val darkModeColors = primaryButtonColors()
    val lightModeColors = darkModeColors
    // The result is cached per dark-mode value. When isDark flips, the block runs again with the
    // colors read in that composition; otherwise the first cached instance is returned.
    val remember =
        remember(isDarkMode) {
            if (isDarkMode) darkModeColors else lightModeColors
        }
    return remember
}

@Composable
private fun rememberTitleTextColor(): Color {
    val colors = LocalApplicationColors.current
    val isDarkMode = colors.isDark

    // Recomputed only when isDarkMode changes; the scheme is the dark or light one already.
    val remember = remember(isDarkMode) {
        colors.textColor
    }
    return remember
}
