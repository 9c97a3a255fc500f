/*
 * Composes the tab row as a SubcomposeLayout whose measure policy is remembered in the slot table.
 * The policy is rebuilt only when the tabs, divider or indicator lambda changes, so recompositions
 * with the same lambdas reuse one TabRowSubcomposeMeasure.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

internal class TabRowContent(
    val tabsContent: ComposableLambdaImpl,
    val dividerContent: @Composable () -> Unit,
    val indicatorContent: ComposableLambdaImpl
) : (Composer, Int) -> Unit {
    public override fun invoke(composer: Composer, i: Int) {
        val s: Modifier = Modifier.fillMaxWidth(1.0f)

        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        composer.startReplaceableGroup(110994588)


        // The non-short-circuit or makes all three changed() calls run every time. Each call reads
        // a slot, and skipping one would misalign the slots that follow.
        val changed = composer.changed(tabsContent)  or composer.changed(dividerContent) or composer.changed(indicatorContent)
        var rememberedValue = composer.rememberedValue()

        // Empty marks the first composition, when no value has been stored yet.
        if (changed || rememberedValue === Composer.Companion.Empty) {
            val TabRowSubcomposeMeasure =
                TabRowSubcomposeMeasure(tabsContent, dividerContent, indicatorContent)
            composer.updateRememberedValue(TabRowSubcomposeMeasure)

            rememberedValue = TabRowSubcomposeMeasure
        }

        composer.endReplaceableGroup()

        // The remembered value is always a TabRowSubcomposeMeasure at this point, so the cast
        // holds.
        SubcomposeLayout(
            s,
            rememberedValue as Function2<SubcomposeMeasureScope, Constraints, MeasureResult>
        )

    }
}
