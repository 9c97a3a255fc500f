/*
 * Runs a block unless one is already in progress or forceStart is set, sending Loading, then the
 * block's result, and finally resetting status to Idle.
 */
package com.lanlania.garlador.tv_multi_profile.utils.progress_info

fun ProgressState.isInProgress() = status.value is ProgressStatus.InProgress

suspend fun ProgressState.progress(
    forceStart: Boolean = false,
    block: suspend ProgressScope.() -> ProgressInfo.Result,
) {
    if (forceStart || !isInProgress()) {
        val scope = ProgressScope()
        status.emit(ProgressStatus.InProgress)
        try {
            events.send(ProgressInfo.Loading())
            val response = block(scope)
            events.send(response)
        } finally {
            // This runs even when the block throws, so a failed run does not make later calls
            // skip.
            status.emit(ProgressStatus.Idle)
        }
    }
}
