package com.lanlania.garlador.common_app.compose.component.scrollbar

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Visibility modes for the scrollbar.
 */
abstract class ScrollbarVisibility {

    /**
     * Shows the scrollbar while the user is scrolling, and then hides it.
     * @property enter The animation specification for showing the scrollbar.
     * @property exit The animation specification for hiding the scrollbar.
     * @property hideDelay The duration after the user stops scrolling before the scrollbar is hidden.
     */
    data class HideWhileIdle(
        val enter: EnterTransition? = null,
        val exit: ExitTransition? = null,
        val hideDelay: Duration = 0.milliseconds,
    ) : ScrollbarVisibility()
}
