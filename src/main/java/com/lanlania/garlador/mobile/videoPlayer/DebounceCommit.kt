package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.delay

// Commits the pending seek once no further seek input arrived for 800 ms.
internal suspend fun SeekController.debounceCommit() {
    delay(800L)
    commitPendingSeek()
    // Committing before the reset applies the seek before observers see NotSeeking.
    setSeekState(SeekState.NotSeeking)
}
