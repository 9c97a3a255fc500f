/*
 * Keeps one composable lambda in a singleton object, so every caller of getLambda1 gets the same
 * instance rather than a new one on each use. The lambda is built once through b.b with key
 * 668269205. When it runs, it either skips its group or calls o.a with the plain Modifier, and it
 * wraps that call in trace events only while tracing is on.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.layout.o
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.microsoft.clarity.ew.s
import com.microsoft.clarity.rw.q
import com.microsoft.clarity.t0.i
import com.microsoft.clarity.x1.b

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$WatchHistoryScreenKt` {
    @JvmField
    var lambda1: q<i, Composer, Int, s> = b.b(
        668269205,
        false,
        object : q<i, Composer, Int, s> {
            override fun invoke(
                item: i,
                composer: Composer,
                index: Int
            ): s {
                // The body is skipped only when the composer allows skipping and the third
                // argument masked with 81 equals 16. For example, 16 and 81 gives 16, so it can
                // skip, but 17 and 81 gives 17, so the body runs.
                if ((index and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            668269205,
                            index,
                            -1,
                            "com.lanlania.garlador.own_list_mo.common.watched.ComposableSingletons\$WatchHistoryScreenKt.lambda-1.<anonymous> (WatchHistoryScreen.kt:138)"
                        )
                    }

                    o.a(Modifier, composer, 6)

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return s.a
            }
        }
    ) as q<i, Composer, Int, s>

    fun getLambda1(): q<i, Composer, Int, s> = lambda1
}
