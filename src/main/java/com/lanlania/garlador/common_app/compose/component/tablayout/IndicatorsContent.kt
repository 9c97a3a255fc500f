/*
 * Composes the indicator slot by passing the full list of tab geometries to the indicator lambda,
 * and skips when the composer allows.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

internal class IndicatorsContent(
    val indicatorContent: ComposableLambdaImpl,
    val tabInfos: ArrayList<TabInfo>
) : (Composer, Int) -> Unit {
    public override fun invoke(composer: Composer, i: Int) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            indicatorContent.invoke(tabInfos, composer, 0)
        }
    }
}
