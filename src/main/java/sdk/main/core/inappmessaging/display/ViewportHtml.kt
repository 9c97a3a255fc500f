/*
 * Shows an HTML in-app message as a full-window Compose overlay that hosts an MRAID web view.
 * viewportHtml checks the message first: the HTML must not be blank, the configured width and
 * height must be positive, and the decoded HTML must mention mraid.min.js. Only then does
 * setupComposeView attach a ComposeView to the activity's decor view. An MraidListener passes web
 * view events on to ViewportHtmlCallbacks and pushes configuration updates into a Compose state,
 * which recomputes the viewport size. Unloading fades the view out and then removes it from the
 * decor view.
 */
package sdk.main.core.inappmessaging.display

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.ConsoleMessage
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import kotlinx.coroutines.launch
import sdk.main.core.inappmessaging.display.mraid.MraidListener
import sdk.main.core.inappmessaging.display.mraid.ViewportHtmlCallbacks
import sdk.main.core.inappmessaging.display.mraid.ViewportWebView
import sdk.main.core.inappmessaging.display.mraid.utils.ViewUtil
import sdk.main.core.inappmessaging.model.message.IAMMessage
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Milliseconds, shared by the Compose fade-in tween and the View fade-out in onUnload.
 */
const val ANIMATION_DURATION: Int = 500
const val MRAID_LOG_TAG = "MraidListenerTag"

fun viewportHtml(
    activity: Activity,
    message: IAMMessage,
    viewportHtmlCallbacks: ViewportHtmlCallbacks
) {
    // Built from the screen width in pixels (index 0) and the display metrics; a null config
    // yields null here, which the 0f defaults below turn into a failure.
    val viewportMetric = message.config?.getFinalViewportMetric(ViewUtil.getScreenSizeAsPixels(activity)[0], activity.resources.displayMetrics)
    // For example, a computed width of 0f or a missing metric reports InvalidData and nothing is
    // attached.
    if (message.html.isNullOrBlank() || (viewportMetric?.height?.value ?: 0f) <= 0f || (viewportMetric?.width?.value ?: 0f) <= 0f) {
        viewportHtmlCallbacks.onViewFailed(MraidErrors.InvalidData, null)
        return
    }

    // fromHtml parses the markup and toString keeps only its text, so escaped entities become
    // literal characters; the result overwrites message.html, which ViewportWebView later
    // receives.
    message.html =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message.html, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(message.html).toString()
        }

    // A case-insensitive substring check; html cannot be null here because the blank check above
    // has already returned.
    if (!message.html!!.contains("mraid.min.js", ignoreCase = true)) {
        viewportHtmlCallbacks.onViewFailed(MraidErrors.MraidJSNotFoundInHtml, "Does not contain mraid!")
    } else {
        activity.setupComposeView(message, viewportHtmlCallbacks)
    }
}

private fun Activity.setupComposeView(
    message: IAMMessage,
    viewportHtmlCallbacks: ViewportHtmlCallbacks,
) {
    // Lets content draw behind the system bars; safeInsetsPadding later pads the root box back
    // inside them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val rootView = window.decorView
    val activity = this@setupComposeView
    val view = ComposeView(activity)

    // config is non-null here, since a null config gives a null metric and fails validation in
    // viewportHtml.
    val configState = mutableStateOf(message.config!!)

    fun updateConfiguration(newConfig: Configuration) {
        configState.value = newConfig
    }

    val viewportMraidListener = object : MraidListener {
        override fun onStartLoadingHtml() {
        }

        override fun onInitFinished() {
        }

        // Replacing the state value restarts the LaunchedEffect keyed on viewportConfig, which
        // recomputes viewportMetrics.
        override fun onConfigurationUpdated(newConfig: Configuration) {
            updateConfiguration(newConfig)
        }

        override fun onHtmlError(
            errorCode: Int?,
            message: String?,
        ) {
            viewportHtmlCallbacks.onViewFailed(MraidErrors.HtmlNotLoaded, message)
        }

        override fun onClose() {
        }

        override fun onHtmlLoaded() {
            viewportHtmlCallbacks.onWebViewLoaded()
        }

        override fun onInjectJavaScript(uri: String) {
        }

        // Reports a console message as handled whenever one is present, and as not handled for
        // null; the message itself is not logged.
        override fun onJSConsole(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                return true
            }
            return false
        }

        override fun onClicked(url: String) {
            viewportHtmlCallbacks.onClicked(url)
        }

        // onDismiss fires only when asked for, but the 500 ms fade and the removal from the decor
        // view always run.
        override fun onUnload(shouldSendCloseEvent: Boolean) {
            if (shouldSendCloseEvent) {
                viewportHtmlCallbacks.onDismiss()
            }
            // Fade out, then detach the compose view from the decor view
            view.animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION.toLong())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { (rootView as? ViewGroup)?.removeView(view) }
                .start()
        }
    }
    // Created once, outside composition, so the AndroidView factory hands back this same instance
    // on every recomposition.
    val viewWebView = ViewportWebView(this, message).apply {
        setMraidListener(viewportMraidListener)
    }

    view.setContent {
        // Remembers the same state object; reading it through the delegate subscribes this
        // composition to config updates.
        val viewportConfig by remember { configState }
        val alpha = remember { Animatable(0f) }

        val displayMetrics = LocalContext.current.resources.displayMetrics

        // Holds the whole platform Configuration, so any change to it, such as rotation, rekeys
        // the effect below.
        val isLandscape = LocalConfiguration.current
        // The initial value; the !! depends on the metric being computable, as checked on entry
        // for the original config.
        var viewportMetrics by remember {
            mutableStateOf(
                viewportConfig.getFinalViewportMetric(
                    ViewUtil.getScreenSizeAsPixels(activity)[0],
                    displayMetrics
                )!!
            )
        }
        LaunchedEffect(isLandscape, viewportConfig) {
            viewportMetrics = viewportConfig.getFinalViewportMetric(
                ViewUtil.getScreenSizeAsPixels(activity)[0],
                displayMetrics
            )!!
        }

        // Runs once on first composition and animates alpha from 0 to 1 over ANIMATION_DURATION.
        LaunchedEffect(Unit) {
            launch {
                alpha.animateTo(1f, animationSpec = tween(ANIMATION_DURATION))
            }
        }
        // Root container (fullscreen background)
        var finalModifier =
            Modifier
                .fillMaxSize()
                .safeInsetsPadding(activity, displayMetrics)
        // Only when an overlay should be shown does the full-screen box get the tinted background
        // and the tap handler; the handler is enabled only for dismissible overlays, and unload
        // leads to onUnload.
        if (viewportConfig.shouldShowOverlay()) {
            val overlay = viewportConfig.overlay!!
            finalModifier = finalModifier.background(
                color = ComposeColor(color = Color.parseColor(overlay.getColor()))
                    .copy(alpha = overlay.getOpacity()),
                shape = RectangleShape,
            ).clickable(
                enabled = overlay.isDismissible(),
                onClick = {
                    viewWebView.unload()
                }
            )
        }
        // Scaled by the same fade progress that drives alpha.
        finalModifier = finalModifier.withScale(alpha.value)

        Box(
            modifier = finalModifier,
            contentAlignment = Alignment.Center
        ) {
            // Null metric sides fall back to 0.dp. Padding is applied after size, so the start,
            // top, end and bottom values inset the web view inside its fixed size instead of
            // enlarging it.
            val width = viewportMetrics.width
            val height = viewportMetrics.height
            // Falls back to CENTER when the config gives no position.
            val position = viewportConfig.position ?: ViewportPosition.CENTER
            val top = viewportMetrics.top
            val bottom = viewportMetrics.bottom
            val start = viewportMetrics.start
            val end = viewportMetrics.end

            // WebView wrapper with alignment + offset

            val modifier = Modifier
                .size(
                    width = width?.toDp(displayMetrics) ?: 0.dp,
                    height = height?.toDp(displayMetrics, false) ?: 0.dp
                )
                .align(position.alignment)
                .padding(
                    start = start?.toDp(displayMetrics) ?: 0.dp,
                    top = top?.toDp(displayMetrics) ?: 0.dp,
                    end = end?.toDp(displayMetrics) ?: 0.dp,
                    bottom = bottom?.toDp(displayMetrics) ?: 0.dp
                )
                .withScale(alpha.value)
            // The factory only returns the prebuilt web view, so its MRAID listener and state
            // survive recomposition.
            AndroidView(
                factory = { viewWebView },
                modifier = modifier
            )
        }
    }

    // Add to DecorView
    (rootView as? ViewGroup)?.addView(view)
}
