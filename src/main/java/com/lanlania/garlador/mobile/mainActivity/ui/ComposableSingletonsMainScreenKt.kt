/*
 * Holds one shared composable lambda whose body draws nothing. When it runs, it only opens and
 * closes a trace section if tracing is active; when its inputs are unchanged it skips instead.
 */
package com.lanlania.garlador.mobile.mainActivity.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ComposableSingletonsMainScreenKt {
    @Suppress("UNCHECKED_CAST")
    val mainScreenLambda = composableLambdaInstance(
        1431632906, false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0x0b) != 0x02 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1431632906,
                    changed,
                    -1,
                    "com.lanlania.garlador.mobile.mainActivity.ui.ComposableSingletons\$MainScreenKt.lambda-1.<anonymous> (MainScreen.kt:90)"
                )
            }
            // Closes the trace section begun above, and only when tracing is in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
