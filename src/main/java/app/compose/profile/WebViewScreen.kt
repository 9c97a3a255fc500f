/*
 * Builds a themed sheet that shows web content from the caller with a loading spinner over it, a
 * back button beneath it, and a close icon on non-compact windows, plus a WebView factory that
 * reports page progress through a callback. The two functions share no state, so the spinner
 * appears only when the caller backs isLoading and setLoading with one value that
 * WebViewWithHeaders writes and WebViewScreen reads. Both the back button and the close icon call
 * the same back lambda.
 */
package app.compose.profile

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R

@Composable
fun WebViewScreen(
    modifier: Modifier,
    dimens: WebViewSheetStyle,
    back: () -> Unit,
    isLoading: () -> Boolean,
    webViewContent: @Composable (Modifier) -> Unit
) {
    AppTheme {
        // Clip comes before background so the error colour is painted inside the shape, and
        // padding comes last so the painted area includes the padding.
        Box(
            modifier = modifier
                .clip(dimens.shape)
                .background(LocalColorScheme.current.errorColor)
                .then(dimens.sheetModifier)
                .padding(dimens.contentPadding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // This box has the fixed height dimens.contentHeight, so the web content and the
                // spinner share one centred area of that size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.contentHeight),
                    contentAlignment = Alignment.Center
                ) {
                    webViewContent(Modifier.fillMaxHeight(1f))
                    // isLoading is called during composition, so the spinner changes only when
                    // that read causes a recomposition. It is drawn after the content, so it sits
                    // on top of it, centred.
                    if (isLoading()) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(dimens.buttonHeight)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimens.buttonSpacing))
                ButtonWithIcons(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = back,
                    colors = primaryButtonColors(),
                    textRes = R.string.back
                )
            }

            // The outer Box sets no contentAlignment, so it places this icon at its top-start
            // corner, over the column.
            if (!dimens.isCompact) {
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = back)
                )
            }
        }
    }
}

@Composable
fun WebViewWithHeaders(
    modifier: Modifier,
    headers: String,
    isLoading: () -> Boolean,
    setLoading: (Boolean) -> Unit
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView, url: String
                    ): Boolean {
                        // Returning false lets the WebView follow every link itself rather than
                        // handing the link elsewhere.
                        return false
                    }
                }

                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Only progress 100 calls setLoading(false). Lower values are ignored.
                        if (newProgress == 100) {
                            setLoading(false)
                        }
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        // A null title makes compareTo yield null, which is not 0, so loading
                        // stays unchanged. Only a case-insensitive exact match of the text sets
                        // loading back to true.
                        val isLoadFinished = title?.compareTo("Webpage not available", ignoreCase = true)
                        if (isLoadFinished == 0) {
                            setLoading(true)
                        }
                    }
                }
                // The headers string is passed as the URL and loaded only here, in factory, which
                // runs when the view is first created.
                loadUrl(headers)
            }
        },
        modifier = modifier.clip(RectangleShape),
        update = { _ ->
            // update runs after creation and again on recomposition. The page is loaded only in
            // factory, so nothing is reloaded here.
        },
    )
}
