/*
 * Models the display state of a download. An in-progress state holds Compose-observable progress
 * and a running flag, a finished state holds an expiry message and flag, and two objects cover
 * failure and an expired download link.
 */
package app.download2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import zb.ErrorMessage

sealed class DownloadState {

    class InProgress() : DownloadState() {
        val progress = mutableFloatStateOf(0f)
        val isInProgress: Boolean
            get() = isInProgressState.value
        /**
         * Reads progress each time it is called, so a caller keeping this lambda sees later
         * updates.
         */
        val progressCallback: () -> Float = { progress.floatValue }
        val isInProgressState = mutableStateOf(false)
    }

    data class Done(
        val expireDate: ErrorMessage,
        val isExpired: Boolean
    ) : DownloadState() {
        /** A finished download here is never a failed one: failures are [Failed]. */
        val isFailed: Boolean get() = false
    }

    data object Failed : DownloadState()
    data object DownloadLinkExpire : DownloadState()
}
