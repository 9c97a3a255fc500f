/*
 * Holds observable Compose state for a WebView screen: back availability, a loading flag and a
 * float progress.
 */
package app.ui.callbacks

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class WebViewState {
    val canGoBack = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val progress = mutableFloatStateOf(0f)
}
