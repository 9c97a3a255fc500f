/*
 * Draws a fixed-height, full-width raised bar holding a confirm button and a cancel button that
 * share the row equally. The row is centred and capped at dimens.maxWidth, and it learns the width
 * it has from BoxWithConstraints. The confirm button's enabled state and label arrive as lambdas
 * and are read only when ConfirmButton composes. Clicks go straight to the caller's cancel and
 * confirm callbacks.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * dimens supplies the bar height, the width cap, and one spacing value that serves as both the row
 * padding and the gap between the buttons.
 */
@Composable
fun ColdStartButtons(
    modifier: Modifier = Modifier,
    dimens: ColdStartDimens,
    cancel: () -> Unit,
    confirm: () -> Unit,
    confirmEnabled: () -> Boolean,
    confirmTitle: () -> String,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.rowHeight),
        shape = RectangleShape,
        color = com.microsoft.clarity.yl.c.j(),
        elevation = 5.dp,
    ) {
        // BoxWithConstraints provides the maxWidth read below, and centre alignment keeps the
        // capped row in the middle when the bar is wider than the cap.
        BoxWithConstraints(
            Modifier.fillMaxSize(),
            Alignment.Center,
        ) {
            Rtl {
                // The row never grows wider than the configured maximum width.
                val maxWidth = min(dimens.maxWidth, maxWidth)

                // Padding is applied before width, so the padding sits outside the capped width.
                // Where space allows, the row spans maxWidth plus twice the spacing.
                Row(
                    Modifier
                        .padding(dimens.gridVerticalSpacing)
                        .width(maxWidth),
                    Arrangement.spacedBy(dimens.gridVerticalSpacing),
                    Alignment.CenterVertically,
                ) {
                    // Equal weights split the width left after the gap, so 400dp of content with
                    // an 8dp gap gives each button 196dp.
                    ConfirmButton(
                        modifier = Modifier.weight(1F),
                        enabled = confirmEnabled,
                        text = confirmTitle,
                        confirm = confirm,
                    )
                    CancelButton(
                        modifier = Modifier.weight(1F),
                        cancel = cancel,
                    )
                }
            }
        }
    }
}

@Composable
fun CancelButton(
    modifier: Modifier = Modifier,
    cancel: () -> Unit,
) {
    // The cancel button has no enabled flag passed, and zero content padding lets its label use
    // the whole weighted width.
    AppButton(
        modifier = modifier,
        buttonColors = com.microsoft.clarity.zl.c.d(),
        contentPadding = PaddingValues(0.dp),
        onClick = cancel,
        buttonContent = {
            Text(
                text = "انصراف",
            )
        },
    )
}

@Composable
fun ConfirmButton(
    modifier: Modifier = Modifier,
    confirm: () -> Unit,
    enabled: () -> Boolean,
    text: () -> String,
) {
    // enabled() and text() are called during composition, so the button shows their values as of
    // ConfirmButton's latest recomposition.
    AppButton(
        modifier = modifier,
        enable = enabled(),
        buttonColors = com.microsoft.clarity.zl.c.a(),
        contentPadding = PaddingValues(0.dp),
        onClick = confirm,
        buttonContent = {
            Text(
                text = text(),
            )
        },
    )
}
