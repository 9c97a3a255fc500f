/*
 * Shows a modal dialog where the user picks an hour (0–23) and a minute (0–59) on two number
 * pickers, then cancels or confirms. TimePickerDialog owns the selected hour and minute as
 * saveable int state, both starting at 0. It passes them down to HourAndMinutePicker, whose
 * pickers write changes back through callbacks. DialogButtons calls onDismiss on cancel, or
 * onAccept with a j built from the current hour and minute on confirm. Tapping outside the dialog
 * also calls onDismiss.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.microsoft.clarity.iq.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.picker.NumberPicker
import com.lanlania.garlador.common_app.compose.utils.Ltr

@Composable
fun TimePickerDialog(
    onDismiss: () -> Unit,
    onAccept: (j) -> Unit,
    formatter : (Int)-> String,
    modifier: Modifier = Modifier,
) {

    // rememberSaveable keeps the chosen values across recomposition and configuration changes;
    // they reset to 0 only when this composable leaves and re-enters composition.
    val hour = rememberSaveable {
        mutableIntStateOf(0)
    }
    val minute = rememberSaveable {
        mutableIntStateOf(0)
    }

    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Ltr {
            Surface(
                modifier = modifier
                    .width(312.dp)
                    .height(250.dp),
                shape = RoundedCornerShape(d.i),
                color = c.o,
                contentColor = c.B
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {

                    // Both pickers share the one formatter, so hours and minutes are labelled the
                    // same way; for example, the hour 7 is shown as formatter(7).
                    HourAndMinutePicker(
                        modifier = Modifier
                            .padding(vertical = d.g),
                        hour = hour.intValue,
                        onHourChange = { hour.intValue = it },
                        minute = minute.intValue,
                        onMinuteChange = { minute.intValue = it },
                        includeTimeString = formatter,
                    )
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = c.n,
                    )
                    DialogButtons(
                        onDismiss = onDismiss,
                        onConfirm = { onAccept(j(hour.intValue, minute.intValue)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
private fun HourAndMinutePicker(
    hour: Int,
    onHourChange: (Int) -> Unit,
    minute: Int,
    onMinuteChange: (Int) -> Unit,
    includeTimeString : (Int)-> String,
    modifier: Modifier = Modifier,
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(d.g),
    ) {
        // The range 0..23 keeps the hour within one day, and the minute picker below uses 0..59.
        // The callback updates the parent's state, and that state flows back in as initialValue.
        NumberPicker(
            minValue = 0,
            maxValue = 23,
            initialValue = hour,
            onValueChange = onHourChange,
            unit = includeTimeString,
            animation = true
        )

        NumberPicker(
            minValue = 0,
            maxValue = 59,
            initialValue = minute,
            onValueChange = onMinuteChange,
            unit = includeTimeString,
            animation = true
        )
    }
}

@Composable
private fun DialogButtons(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier,
) {

    // Taking the content colour from LocalContentColor makes both buttons use the enclosing
    // Surface's content colour instead of the default text-button colour.
    val colors = ButtonDefaults.textButtonColors(
        contentColor = LocalContentColor.current,
    )

    // Vertical separator between the two buttons
    val dividerModifier = Modifier
        .width(1.dp)
        .fillMaxHeight()


    // IntrinsicSize.Min makes the row only as tall as its tallest child, the 52dp buttons. Because
    // of this, the divider's fillMaxHeight stretches to 52dp rather than to the whole height
    // available.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {

        // weight is only available in RowScope, so this is built inside the Row. Both buttons get
        // weight 1, so they split the width left after the 1dp divider equally; on the 312dp
        // surface, each button is 155.5dp.
        val buttonModifier = Modifier
            .height(52.dp)
            .weight(1f)

        // The left button dismisses the dialog and the right one confirms it.
        DialogButton(
            text = stringResource(id = h.I),
            colors = colors,
            modifier = buttonModifier,
            onClick = onDismiss,
        )
        Divider(
            modifier = dividerModifier,
            color = c.n,
        )
        DialogButton(
            text = stringResource(id = h.c),
            colors = colors,
            modifier = buttonModifier,
            onClick = onConfirm,
        )
    }
}

@Composable
private fun DialogButton(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier,
) {

    // TextButton passes the click straight to onClick, and the label uses the style given here
    // rather than the theme's button style.
    TextButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier,
    ) {
        Text(
            text = text,
            style = m.f,
        )
    }
}
