/*
 * Stacks two composable slots with a custom measure policy, lays out a poster options menu with
 * it, and provides an icon button that opens an action dialog. The top slot gets the full incoming
 * constraints; the lower one is held to 60 percent of the maximum width at a 16:9 height and
 * centered beneath it.
 */
package app.compose.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import app.playlist.PlaylistItemUiModel
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

/**
 * With a maxWidth of 1000 px the lower slot is held to 600 by 337 px (600 * 9 / 16 rounded down)
 * and placed at x 200, and the layout is 1000 wide and as tall as both slots. Minimums are coerced
 * down to these caps so the derived Constraints never have min above max.
 */
@Composable
fun TwoSlotLayout(
    modifier: Modifier,
    independent: @Composable () -> Unit,
    dependent: @Composable () -> Unit
) {
    Layout(
        content = {
            Box(modifier = Modifier.layoutId("independent")) { independent() }
            Box(modifier = Modifier.layoutId("dependent")) { dependent() }
        },
        modifier = modifier,
        measurePolicy = { measurables, constraints ->

            // Measure independent layout
            val indepMeasurable = measurables.first { it.layoutId == "independent" }
            val indepPlaceable = indepMeasurable.measure(constraints)

            val rightWidth = (constraints.maxWidth * 0.6f).toInt()
            val imageHeight = (rightWidth * 9 / 16)

            // Measure dependent layout
            val depConstraints = constraints.copy(
                minWidth = constraints.minWidth.coerceAtMost(rightWidth),
                maxWidth = rightWidth,
                minHeight = constraints.minHeight.coerceAtMost(imageHeight),
                maxHeight = imageHeight
            )

            val depMeasurable = measurables.first { it.layoutId == "dependent" }
            val depPlaceable = depMeasurable.measure(depConstraints)

            val layoutHeight = indepPlaceable.height + depPlaceable.height
            layout(constraints.maxWidth, layoutHeight) {
                // Place independent at the top start
                indepPlaceable.placeRelative(0, 0)
                // Place dependent below it, centered horizontally
                depPlaceable.placeRelative(
                    x = (constraints.maxWidth - depPlaceable.width) / 2,
                    y = indepPlaceable.height
                )
            }
        }
    )
}

/**
 * The default MenuDimens is remembered, so one instance survives recompositions; the image fills
 * the top slot and the titles with option clicks the narrower lower slot.
 */
@Composable
fun OptionsMenu(
    modifier: Modifier,
    dimens: MenuDimens = remember { MenuDimens() },
    model: PlaylistItemUiModel,
    onOptionClick: (PosterOptionMenuItem) -> Unit
) {
    TwoSlotLayout(
        independent = {
            AspectRatioImageContent(dimens, model)
        },
        dependent = {
            TitleWithSubtitleContent(dimens, onOptionClick, model)
        },
        modifier = modifier
    )
}

@Composable
fun ExpandableIconButton(modifier: Modifier, onClick: (OptionMenu.ExpandableOption) -> Unit) {
    // Plain remember keeps the flag across recompositions but resets it to hidden when the
    // composition is recreated, such as after a configuration change.
    var isDialogVisible by remember { mutableStateOf(false) }

    Box {
        Icon(
            painter = painterResource(id = R.drawable.ic_option), contentDescription = null,
            modifier = modifier
                .clickWithoutRipple(hasIndication = false, onClick = { isDialogVisible = true }),
            tint = ColorPalette.paleBlue
        )

        // Always composed and driven by the flag; a selection hides the dialog before onClick
        // runs.
        ActionDialog(
            modifier = Modifier,
            isVisible = isDialogVisible,
            onDismiss = { isDialogVisible = false },
            onItemSelected = { option ->
                isDialogVisible = false
                onClick(option)
            }
        )
    }
}
