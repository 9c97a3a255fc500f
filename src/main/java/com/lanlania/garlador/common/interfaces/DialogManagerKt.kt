package com.lanlania.garlador.common.interfaces

/**
 * Pauses the [DialogManager], if one exists, while [block] runs and resumes it afterwards.
 */
suspend fun DialogManager?.suspendFor(block: suspend () -> Unit) {
    // A null receiver skips pause and resume but still runs block.
    this?.pause()

    try {
        block()
    } finally {
        this?.resume()
    }
}
