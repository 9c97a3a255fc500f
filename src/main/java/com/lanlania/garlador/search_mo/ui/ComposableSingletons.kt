/*
 * Supplies one shared composable lambda that draws a full-width loading placeholder as a lazy list
 * item. getLambda_1 hands back the companion field, so callers get the same instance.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.microsoft.clarity.yl.d
import com.lanlania.garlador.common_app.compose.customUI.LoadingPlaceHolderItem

internal class ComposableSingletons
{
    fun getLambda_1(): Function3<LazyItemScope, Composer, Int, Unit> = Companion.lambda_1
    
    companion object
    {
        // Placeholder item shown in the search list while results are loading
        @JvmField
        val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1393063263, false) { item: LazyItemScope, composer: Composer, changed: Int
            ->
            if ((changed and 0x51) == 16 && composer.skipping)
            {
                // Reached only when the change bits under mask 0x51 equal 16 and the composer
                // reports skipping; the group is then reused without redrawing.
                composer.skipToGroupEnd()
            }
            else
            {
                if (isTraceInProgress())
                {
                    // Start and end events are each guarded by isTraceInProgress, so they are
                    // emitted as a pair only while tracing runs.
                    traceEventStart(-1393063263, changed, -1,
                            "com.lanlania.garlador.search_mo.ui.ComposableSingletons\$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:314)")
                }
                // aspectRatio 0.6 makes the height the width divided by 0.6, so a 300-wide item is
                // 500 tall, below the top padding.
                LoadingPlaceHolderItem(
                        Modifier.padding(top = d.a.c(composer, d.b_3))
                                .fillMaxWidth()
                                .aspectRatio(0.6f),
                        composer,
                        0,
                        0)
                if (isTraceInProgress())
                {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
    }
}
