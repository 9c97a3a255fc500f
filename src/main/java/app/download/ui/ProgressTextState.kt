/*
 * Builds two download labels: the size divides megabytes by 1024 once, lazily (2048 gives 2.0),
 * while the progress multiplies the callback fraction by 100 (0.42 gives 42.0) through derived
 * state.
 */
package app.download.ui

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import com.lanlania.garlador.mobile.R

data class ProgressTextState(
    val sizeMegaBytes: Int,
    val context: Context,
    val progress: () -> Float
) {
    val sizeLabel = lazy {
        this.context.getString(R.string.size_label, this.sizeMegaBytes.toDouble() / 1024)
    }
    val progressLabel = derivedStateOf {
        this.context.getString(R.string.downloading_progress_label, this.progress() * 100)
    }

    val sizeLabelState = derivedStateOf { this.sizeLabel.value }
    val progressLabelState = derivedStateOf { this.progressLabel.value }
}
