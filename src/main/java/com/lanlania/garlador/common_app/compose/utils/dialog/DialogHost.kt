package com.lanlania.garlador.common_app.compose.utils.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable

/**
 * The look a base activity gives the dialogs shown in it: one slot for each text part (a null
 * text draws as empty) and the arrangement of the button row.
 */
class DialogHost(
    val title: @Composable (String?) -> Unit,
    val body: @Composable (String?) -> Unit,
    val positiveButton: @Composable (String?) -> Unit,
    val negativeButton: @Composable (String?) -> Unit,
    val positiveButtonsAlignment: ButtonsAlignment.() -> Unit,
) {
    class ButtonsAlignment {
        var horizontalArrangement: Arrangement.Horizontal = Arrangement.End
    }
}
