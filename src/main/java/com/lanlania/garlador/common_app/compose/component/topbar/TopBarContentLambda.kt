/*
 * Adds reversed vertical scrolling driven by the state's scrollable state, or leaves the modifier
 * unchanged when that state is null.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class TopBarContentLambda(
    private val state: ParallaxToolbarState
) : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier) = modifier.composed {
        // The lookup runs inside composed, so the state is read when the modifier is materialized.
        val nestedScrollable = state.scrollableState()
        if (nestedScrollable != null) scrollable(
            nestedScrollable,
            Orientation.Vertical,
            reverseDirection = true
        ) else this
    }

}
