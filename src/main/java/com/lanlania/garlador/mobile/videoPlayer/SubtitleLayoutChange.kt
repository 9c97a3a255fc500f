package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.delay

/**
 * Emits subtitle layout change event after a short delay.
 */
internal suspend fun VideoPlayerViewModel.emitSubtitleLayoutChange() {
    // The caller stays suspended for 100 ms before the event is emitted.
    delay(100)
    subtitleLayoutChanged.emit(Unit)
}
