/*
 * Models an item's download status: in progress with observable progress and completion, done with
 * an expiry date and expired flag, or failed.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import com.microsoft.clarity.models.DateTime

sealed class DownloadProgressState {
    class InProgress : DownloadProgressState() {
        /**
         * Both backing values are Compose snapshot state, so readers of progress or isCompleted
         * update when setProgress or the setter writes.
         */
        private val progressState = mutableFloatStateOf(0F)
        /**
         * Passing the read as a lambda lets the consumer choose when progress is read.
         */
        val progressProvider: () -> Float = { progress }
        val progress: Float
            get() = progressState.floatValue

        private val completed = mutableStateOf(value = false)
        var isCompleted: Boolean
            get() = completed.value
            set(value) {
                completed.value = value
            }

        fun setProgress(
            progress: Float,
        ) {
            this.progressState.floatValue = progress
        }
    }

    data class Done(
        val expireDate: DateTime,
        val isExpired: Boolean,
    ) : DownloadProgressState()

    data object Failed : DownloadProgressState()
}
