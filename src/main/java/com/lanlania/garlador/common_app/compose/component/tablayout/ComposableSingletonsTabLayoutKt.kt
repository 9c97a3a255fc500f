/*
 * Holds one cached composable lambda that emits no UI, so callers can reuse the same empty content
 * instance instead of creating a new one on each composition.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$TabLayoutKt` {
    // Composable content that draws nothing
    @Suppress("UNCHECKED_CAST")
    val emptyContent: (Composer, Int) -> Unit =
        composableLambdaInstance(-1894808841, false) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                // When the change flags show unchanged inputs and the composer is skipping, this
                // jumps past the group without running the body.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // The start and end trace calls bracket an empty body, so only a trace event
                    // with this key and label is recorded.
                    traceEventStart(
                        -1894808841,
                        changed,
                        -1,
                        "com.lanlania.garlador.common_app.compose.component.tablayout.ComposableSingletons\$TabLayoutKt.lambda-1.<anonymous> (TabLayout.kt:19)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
