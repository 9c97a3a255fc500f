/*
 * Watches a Boolean through a snapshot flow, keeps only values passing the closed check, and runs
 * the callback read from onClosedState for them.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.animation.core.K_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.filter

internal suspend fun onClosedDrawerEffectBlock(
    visibleState: K_2<Boolean>,
    onClosedState: n1_2<() -> Unit>
) {
    val closedFlow = snapshotFlow { visibleState.b.value }
        .filter { visibleState.f() && !visibleState.b.value } // is closed
    f_2.f(f_2.h(closedFlow)) {
        // The callback is read at call time, so one swapped in later is the one invoked.
        onClosedState.value.invoke();
    }
}
