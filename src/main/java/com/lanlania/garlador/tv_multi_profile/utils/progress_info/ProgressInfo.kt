package com.lanlania.garlador.tv_multi_profile.utils.progress_info

import com.microsoft.clarity.`is`.a
import com.microsoft.clarity.`is`.c

fun a.isInProgress() = b().value is c

suspend fun a.progress(
    forceStart: Boolean = false,
    block: suspend (ProgressScope) -> ProgressEvent.Done,
) {
    // With forceStart, block runs even while isInProgress() is true.
    if (forceStart || !isInProgress()) {
        val scope = ProgressScope()
        b().emit(c)
        a().send(ProgressEvent.Loading())
        val response = block(scope)
        a().send(response)
        b().emit(com.microsoft.clarity.`is`.b)
    }
}
