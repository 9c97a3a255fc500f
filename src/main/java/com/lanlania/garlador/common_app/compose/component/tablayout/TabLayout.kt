/*
 * Lays out a horizontal row of equal-width tabs on a Surface marked as a selectable group, then
 * draws a divider along the bottom edge and an indicator layer over the whole row. The tabs are
 * subcomposed and measured first, and their shared width and tallest height produce the per-tab
 * list passed to the indicator.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.vl.a
import com.microsoft.clarity.yl.c
import kotlin.math.min

@Composable
fun TabLayout(
    modifier: Modifier,
    containerColor: Color = c.a.z(),
    contentColor: Color = c.a.z(),
    indicator: @Composable (positions: List<a>) -> Unit,
    divider: @Composable () -> Unit = {
        Divider(
            thickness = 1.dp
        )
    },
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.selectableGroup(),
        color = containerColor,
        contentColor = contentColor,
    ) {
        SubcomposeLayout(
            modifier = Modifier.fillMaxWidth(),
        ) { constraints ->
            var tabWidth = 0
            val width = constraints.maxWidth
            // The slot keys "Tabs", "Divider" and "Indicator" must stay distinct so each
            // subcomposition keeps its own content.
            val tabMeasurables = subcompose("Tabs", tabs)

            // Take the full available width and divide it into equal tabs
            val count = tabMeasurables.size
            // Integer division, so 1000 px across 3 tabs gives 333 px each and leaves 1 px unused
            // at the right. With no tabs the width stays 0.
            if (count > 0) tabWidth = width / count

            // Every tab takes the height of the tallest tab at that width, and an empty row is 0
            // high.
            val tabHeight = tabMeasurables.maxOfOrNull { it.maxIntrinsicHeight(tabWidth) } ?: 0
            val tabPlaceables = tabMeasurables.map {
                it.measure(
                    constraints.copy(
                        minWidth = tabWidth,
                        maxWidth = tabWidth,
                        maxHeight = tabHeight,
                        minHeight = tabHeight
                    )
                )
            }

            val positions = List(count) { index ->

                // Calculate indicator height based on the width of the tab at each position
                val iHeight = min(
                    a = tabMeasurables[index].minIntrinsicWidth(tabHeight),
                    b = tabWidth
                ).toDp()
                // Indicator rect height is clipped to be 24 or smaller
                val height = minOf(iHeight, 24.dp)

                // Index 2 with a 100 dp tab width starts at 200 dp.
                a(
                    tabWidth.toDp() * index,
                    tabWidth.toDp(),
                    height
                )
            }

            layout(width, tabHeight) {
                // Place tabs
                tabPlaceables.forEachIndexed { index, placeable ->
                    placeable.place(x = index * tabWidth, y = 0)
                }

                // Place divider
                subcompose("Divider", divider).forEach { measurable ->
                    measurable.measure(constraints.copy(minHeight = 0)).let { it.place(x = 0, y = tabHeight - it.height) }
                }

                // Place indicator
                subcompose("Indicator") {
                    indicator(positions)
                }.forEach { measurable ->
                    measurable.measure(Constraints.fixed(width, tabHeight)).place(0, 0)
                }
            }
        }
    }
}
