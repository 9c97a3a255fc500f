package com.lanlania.garlador.tv_multi_profile.utils.progress_info

import com.lanlania.garlador.tv_multi_profile.utils.progress_info.ProgressState as a
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.ProgressStatus.InProgress as c

fun a.isInProgress() = status.value is c

suspend fun a.progress(
    forceStart: Boolean = false,
    block: suspend ProgressScope.() -> ProgressInfo.Result,
) {
    // With forceStart, block runs even while isInProgress() is true.
    if (forceStart || !isInProgress()) {
        val scope = ProgressScope()
        status.emit(c)
        try {
            events.send(ProgressInfo.Loading())
            val response = block(scope)
            events.send(response)
        } finally {
            status.emit(ProgressStatus.Idle)
        }
    }
}
