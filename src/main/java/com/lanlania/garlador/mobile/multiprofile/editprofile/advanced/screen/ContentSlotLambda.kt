/*
 * Renders the body of the time picker dialog: a fixed-size, rounded, deep blue surface that stacks
 * the hour and minute pickers, a divider and the cancel/save row. The accept action reads the
 * value stored at each picker's selected index and passes the pair on as a PickedTimeModel, so the
 * caller receives picked values rather than positions.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.model2.PickedTimeModel
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState

@Composable
fun ContentSlotLambda(
    modifier: Modifier,
    hourPicker: NumberPickerState,
    minutePicker: NumberPickerState,
    formatter: (Int) -> String,
    onDismiss: () -> Unit,
    onAccept: (PickedTimeModel) -> Unit,
) {
    // The surface is fixed at 312 by 250 dp and sets white as the content color, which the action
    // buttons inherit through LocalContentColor.
    Surface(
        modifier = modifier
            .size(
                312.dp,
                250.dp,
            ),
        shape = RoundedCornerShape(
            dimensionResource(com.lanlania.garlador.common_app.R.dimen.dp16),
        ),
        color = ColorPalette.deepBlue,
        contentColor = ColorPalette.white,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NumberPickers(
                modifier = Modifier.padding(vertical = 15.dp),
                hourState = hourPicker,
                minuteState = minutePicker,
                formatter = formatter,
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1F),
                color = ColorPalette.slateBlue
            )
            // Keyed on both picker states and onAccept, the lambda is rebuilt only when one of
            // them changes. It reads selectedIndex when clicked, not when composed, so scrolling
            // after composition is still reported: with hour index 7 selected at click time,
            // hourPicker.itemList[7] is the hour that is sent.
            val acceptAdvancedAction = remember(hourPicker, minutePicker, onAccept) {
                { onAccept(PickedTimeModel(hourPicker.itemList[hourPicker.selectedIndex], minutePicker.itemList[minutePicker.selectedIndex])) }
            }
            PickerActionRow(
                modifier = Modifier.fillMaxWidth(1F),
                onDismiss = onDismiss,
                onAccept = acceptAdvancedAction
            )
        }
    }
}
