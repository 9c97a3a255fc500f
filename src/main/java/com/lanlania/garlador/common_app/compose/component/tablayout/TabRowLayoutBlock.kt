/*
 * Places the tab row's children after measurement: the tabs side by side, then the divider, then
 * the indicator. The divider and indicator are subcomposed here, during placement, under their own
 * slot ids. They are placed after the tabs, so they draw above them.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

internal class TabRowLayoutBlock(
    val tabPlaceables: ArrayList<Placeable>,
    val measureScope: SubcomposeMeasureScope,
    val dividerContent: @Composable () -> Unit,
    val maxTabWidth: Ref.IntRef,
    val constraints: Constraints,
    val tabRowHeight: Int,
    val indicatorContent: ComposableLambdaImpl,
    val tabWidths: ArrayList<TabInfo>,
    val tabRowWidth: Int
) : (PlacementScope) -> Unit {
    public override fun invoke(placementScope: PlacementScope) {
        // Each tab sits in an equal slot; for example, a 300 px row with 3 tabs puts them at x 0,
        // 100 and 200.
        tabPlaceables.forEachIndexed { index, it ->
            with(placementScope) { it.place(index * maxTabWidth.element, 0) }
        }

        val dividerPlaceables = measureScope.subcompose("Divider", dividerContent)
        dividerPlaceables.forEach {
            with(placementScope) {
                // Min height is dropped so the divider keeps its own height. It is placed at y =
                // tabRowHeight, just past the row's reported height.
                it.measure(constraints.copy(minHeight = 0)).place(
                    0, tabRowHeight
                )
            }
        }

        val indicatorsContent = IndicatorsContent(indicatorContent, tabWidths)

        val indicatorPlaceables = measureScope.subcompose(
            "Indicator",
            ComposableLambdaImpl(127016250, indicatorsContent, true)
        )


        indicatorPlaceables.forEach {
            with(placementScope) {
                // The indicator fills exactly the row's size, so its content can position pills
                // from the TabInfo list.
                it.measure(Constraints.fixed(tabRowWidth, tabRowHeight)).place(
                    0, 0
                )
            }
        }
    }
}
