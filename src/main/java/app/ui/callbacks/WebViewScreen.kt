/*
 * Lays out a full-screen browser: a title header with a load progress bar, an embedded WebView
 * filling the remaining height, and a bottom bar with close and link buttons. One remembered
 * WebViewState is shared by the WebView callbacks, the header and the bottom bar, so its loading,
 * progress and canGoBack values decide what they show. A second remembered holder keeps the
 * WebView reference, and the header stays hidden while that holder is null.
 */
package app.ui.callbacks

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton as MaterialIconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.common.TopAppBar
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.webview_mo.WebAppInterface
import com.lanlania.garlador.webview_mo.WebViewViewModel
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import io.sentry.config.b_2
import wrappers.ModuleRegistry

/**
 * url, startingPage and webAppInterface reach only the WebView factory, while onBackPressed goes
 * both to the factory and to the header's back arrow.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    viewModel: WebViewViewModel,
    url: String?,
    startingPage: WebViewStartingPage?,
    onBackPressed: () -> Unit,
    webAppInterface: WebAppInterface?
) {
    // Collected with lifecycle awareness, so title updates pause while the host lifecycle is below
    // STARTED.
    val title by viewModel.title.collectAsStateWithLifecycle()

    // Remembered, so the same holder survives recomposition and can be captured by the factory and
    // the bottom bar callbacks.
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    val state = remember { WebViewState() }

    Column(
        modifier = b_2.J(Modifier)
            .statusBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading value here subscribes this Column to the holder, so storing a WebView recomposes
        // it and reveals the header.
        if (webViewState.value != null) {
            TitledContent(
                title = title,
                state = state,
                onBackPressed = onBackPressed,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // AndroidView runs factory only when it first creates the view, so a factory rebuilt after
        // a key change does not replace an existing WebView. weight(1f) gives the view all the
        // height left over by the header and the bottom bar.
        AndroidView(
            factory = remember(
                webAppInterface,
                state,
                startingPage,
                url,
                onBackPressed
            ) {
                WebViewFactory(
                    webAppInterface,
                    state,
                    startingPage,
                    webViewState,
                    url,
                    onBackPressed
                )
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            update = remember(state) { DispatchingLambda(state, 0) }
        )

        // Placed after the WebView, so it sits at the bottom. onClick is remembered without keys
        // because webViewState is already a stable remembered holder.
        TopBar(
            state,
            onBack = remember(
                state,
            ) { DispatchingAction(state, 0, webViewState) },
            onClick = remember { WebViewBackAction(webViewState, 0) },
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.buttonHeight)
                .background(
                    color = ColorPalette.deepBlue,
                    shape = RectangleShape
                )
        )
    }
}

@Composable
fun TitledContent(
    title: String?,
    state: WebViewState,
    onBackPressed: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.deepBlue,
                    shape = RectangleShape
                )
                .height(Dimens.buttonHeight),
            backButtonClick = {
                IconButton(
                    painter = painterResource(R.drawable.arrow_right),
                    onClick = onBackPressed
                )
            },
            title = {
                ContentWrapper(title, 2).invoke(currentComposer, 0)
            },
            actionBarColor = ColorPalette.transparent,
            contentColor = ColorPalette.white
        )
        // The bar shows only while loading is true, which ProgressChromeClient sets for progress
        // below 100.
        if (state.loading.value) {
            // The lambda is remembered per state and handed to the indicator, which reads it when
            // drawing. The cast requires ThunkInvoker to be a function returning Float.
            LinearProgress(remember(state) { ThunkInvoker(state, 1) as () -> Float })
        }
    }
}

/**
 * The two buttons are spaced evenly: the cross always calls onBack, while the link button is
 * enabled only when state.canGoBack is true.
 */
@Composable
fun TopBar(
    state: WebViewState,
    onBack: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            painter = painterResource(R.drawable.cross),
            onClick = onBack
        )
        // The caller's size(32.dp) comes before IconButton's own size modifier, so it wins and the
        // icon is 32dp rather than the dimension resource size.
        IconButton(
            painter = painterResource(R.drawable.ic_link_web),
            onClick = onClick,
            modifier = Modifier
                .rotate(-90f)
                .size(32.dp),
            enabled = state.canGoBack.value
        )
    }
}

/**
 * modifier is applied to the Icon, not the Material button, so rotation and sizing change only the
 * glyph. Disabled buttons tint it steelBlue instead of white.
 */
@Composable
fun IconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    MaterialIconButton(
        onClick = onClick,
        enabled = enabled
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier.size(dimensionResource(2131166654)),
            tint = if (enabled) ColorPalette.white else ColorPalette.steelBlue
        )
    }
}

/**
 * Draws a full-width 2dp bar in the current colour scheme's background colour over a scrim track,
 * inside ModuleRegistry.Wrap.
 */
@Composable
fun LinearProgress(progress: () -> Float) = ModuleRegistry.Wrap {
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp),
        color = ColorSchemeSelector.LocalColorScheme.current.backgroundColor(),
        trackColor = ColorPalette.scrim
    )
}
