package com.lanlania.garlador.common_app.compose.component.scrollbar

import kotlinx.coroutines.delay

class TrackPressScroller {
}

private suspend fun TrackPressScroller.startScrolling() {

    awaitFirstStep()

    // Initial 300 ms pause after the first step; later steps repeat every 100 ms.
    delay(300L)

    // Keep scrolling while the track stays pressed
    while (true) {
        scrollStep()

        delay(100L)
    }
}
