/*
 * Stacks the two sort choices, newest first and oldest second, with a divider line between them;
 * isDescending decides which one shows the tick, so exactly one is marked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

@Composable
fun SortDialogContent(
    isDescending: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Column {
        ChoiceTextButton(stringResource(id = R.string.sort_newest_episode), isDescending, onPrimaryClick)
        // Padding comes before height and background, so the 1dp blue-gray line is inset 16dp from
        // each side.
        Spacer(
            Modifier
                .padding(horizontal = 16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.blueGray)
        )
        ChoiceTextButton(stringResource(id = R.string.sort_oldest_episode), !isDescending, onSecondaryClick)
    }
}
