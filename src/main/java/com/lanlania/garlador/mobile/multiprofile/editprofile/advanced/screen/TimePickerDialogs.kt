/*
 * Builds a modal hour-and-minute picker from small composables. TimePickerDialog creates two
 * picker states, one for hours over 0..23 and one for minutes over 0..59, each with three visible
 * items, and hands them to ContentSlotLambda inside a Dialog. That content lays out NumberPickers
 * above PickerActionRow. The cancel button calls onDismiss, and the save button calls the accept
 * action that reads both selections.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import com.lanlania.garlador.mobile.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.util.rememberNumberPickerState
import app.model2.PickedTimeModel
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerLayout
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerStyle

/**
 * Applies the caption text style to a TextButton so both actions look the same; colors and sizing
 * come from the caller.
 */
@Composable
fun PickerActionButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier
){
    TextButton(
        modifier = modifier,
        colors = colors,
        onClick = onClick
    ) {
        Text(
            text = text,
            style = ResourceTextStyles.captionTextStyle()
        )
    }
}

@Composable
fun PickerActionRow(
    onDismiss : () -> Unit,
    onAccept : () -> Unit,
    modifier: Modifier
){
    // Transparent containers together with the inherited content color let the buttons blend into
    // the surrounding surface. Because the disabled content color is transparent, a disabled
    // button would show no text.
    val actionButtonColors = ButtonDefaults.textButtonColors(
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = Color.Transparent
    )
    // IntrinsicSize.Min sizes the row to its tallest child, the 52 dp buttons. Without it, the
    // divider's fillMaxHeight could stretch to the largest height allowed instead of matching the
    // buttons.
    Row(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // weight(1f) on both buttons splits the width left after the 1 dp divider evenly between
        // them.
        PickerActionButton(
            text = stringResource(R.string.cancel_back),
            colors = actionButtonColors,
            onClick = onDismiss,
            modifier = Modifier
                .height(52.dp)
                .weight(1f),
        )
        // Narrowed to 1dp and stretched to the row height, the divider draws a vertical separator
        VerticalDivider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = ColorPalette.slateBlue
        )
        PickerActionButton(
            text = stringResource(R.string.save_changes),
            colors = actionButtonColors,
            onClick = onAccept,
            modifier = Modifier
                .height(52.dp)
                .weight(1f),
        )
    }
}

@Composable
fun NumberPickers(
    modifier: Modifier,
    hourState: NumberPickerState,
    minuteState: NumberPickerState,
    formatter: (Int) -> String,
) {
    // The caller's modifier goes to each picker, not to this row. Padding set by the caller, such
    // as the 15 dp vertical padding from ContentSlotLambda, therefore wraps each picker
    // separately, while the row only wraps its content with 16 dp between the pickers.
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Having no keys, the style is created once for this call site and shared by both pickers.
        val numberPickerStyle = remember {
            NumberPickerStyle(backgroundColor = ColorPalette.deepBlue)
        }
        NumberPickerLayout(
            modifier = modifier
                .width(70.dp)
                .height(180.dp),
            formatter = formatter,
            state = hourState,
            style = numberPickerStyle
        )
        NumberPickerLayout(
            modifier = modifier
                .width(70.dp)
                .height(180.dp),
            formatter = formatter,
            state = minuteState,
            style = numberPickerStyle
        )
    }
}


@Composable
fun TimePickerDialog(
    onDismiss: () -> Unit,
    onAccept: (PickedTimeModel) -> Unit,
    formatter: (Int) -> String,
    modifier: Modifier = Modifier,
) {
    // These ranges bound the values the accept action can report, 0..59 for minutes and 0..23 for
    // hours; 0 is passed positionally as the second argument to both.
    val minutePickerState = rememberNumberPickerState(
        activeRange = 0..59,
        0,
        visibleItemsCount = 3,
    )
    val hourPickerState = rememberNumberPickerState(
        activeRange = 0..23,
        0,
        visibleItemsCount = 3,
    )

    // Back press or an outside tap goes to the same onDismiss as the cancel button, so the caller
    // handles both ways of closing in one place.
    Dialog(onDismissRequest = onDismiss) {
        ContentSlotLambda(
            modifier = modifier,
            hourPicker = hourPickerState,
            minutePicker = minutePickerState,
            formatter = formatter,
            onDismiss = onDismiss,
            onAccept = onAccept
        )
    }
}
