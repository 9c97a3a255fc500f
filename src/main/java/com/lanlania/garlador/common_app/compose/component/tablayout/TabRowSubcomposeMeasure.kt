/*
 * Measures a tab row. The tabs are subcomposed and given equal-width slots, and the row takes the
 * height of its tallest tab. For each tab, a TabInfo records the slot's left position, the slot
 * width and the content width in dp. The placeables, sizes and TabInfo list are then handed to
 * TabRowLayoutBlock for placement.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

internal class TabRowSubcomposeMeasure(
    val tabsContent: ComposableLambdaImpl,
    val dividerContent: @Composable () -> Unit,
    val indicatorContent: ComposableLambdaImpl
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    public override fun invoke(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val tabRowWidth = constraints.maxWidth

        // Subcompose the tabs and split the row width evenly between them
        val tabMeasurables = measureScope.subcompose("Tabs", tabsContent)
        val tabCount = tabMeasurables.size
        // Each slot gets the integer share of the row width; for example, 1000 px over 3 tabs
        // gives 333 px slots with 1 px left over.
        val maxTabWidth = Ref.IntRef()
        // With no tabs, the slot width and height stay 0 and both lists are empty, which gives a
        // zero-height row.
        if (tabCount > 0) {
            maxTabWidth.element = tabRowWidth / tabCount
        }

        // This tab row's height should accommodate for the largest tab
        var tabRowHeight = 0
        tabMeasurables.forEach {
            tabRowHeight = max(
                tabRowHeight,
                it.maxIntrinsicHeight(maxTabWidth.element)
            )
        }

        // Every tab is measured to exactly the slot width by the row height, so shorter tabs are
        // stretched to the tallest tab's height.
        var tabPlaceables = ArrayList<Placeable>(tabMeasurables.size)
        tabMeasurables.forEach {
            tabPlaceables.add(
                it.measure(
                    Constraints(
                        minWidth = maxTabWidth.element,
                        maxWidth = maxTabWidth.element,
                        minHeight = tabRowHeight,
                        maxHeight = tabRowHeight
                    )
                )
            )
        }
        var tabWidths = ArrayList<TabInfo>(tabCount)

        with(measureScope) {
            for (i in 0..< tabCount ) {
                // Content width is the tab's intrinsic width at the row height, capped at the slot
                // width. For example, 30 px at density 2 is 15.dp, which is then raised to 24.dp.
                var tabWidth = min(
                    tabMeasurables[i].maxIntrinsicWidth(tabRowHeight),
                    maxTabWidth.element
                ).toDp()
                // The content width is at least 24.dp
                if (tabWidth < 24.dp) {
                    // This floor can exceed the slot width when slots are narrower than 24.dp.
                    tabWidth = 24.dp
                }
                tabWidths.add(
                    TabInfo(
                        maxTabWidth.element.toDp() * i, // The left position of this tab
                        maxTabWidth.element.toDp(), // The width of this tab
                        tabWidth // Measured width of the tab's content
                    )
                )
            }
        }

        // The reported size is the full max width by the tallest tab's height; placement is left
        // to TabRowLayoutBlock.
        return measureScope.layout(
            tabRowWidth,
            tabRowHeight,
            placementBlock = TabRowLayoutBlock(
                tabPlaceables,
                measureScope,
                dividerContent,
                maxTabWidth,
                constraints,
                tabRowHeight,
                indicatorContent,
                tabWidths,
                tabRowWidth
            )
        )
    }

}
