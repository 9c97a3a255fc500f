/*
 * Shows the downloads page as busy with an endlessly spinning circular indicator, tinted with the
 * given set's progress colour.
 */
package app.download2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.downloadcolors.DownloadColors

/** The downloads page's busy indicator. */
@Composable
fun LoadingProgress(modifier: Modifier, colors: DownloadColors) {
    CircularProgressIndicator(modifier = modifier, color = colors.progressColor)
}
