/*
 * Puts caller-supplied button content in a horizontally centred slot that is at least the
 * configured bottom-content width wide.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun AddButtonItem(
    content: @Composable (Modifier) -> Unit,
    config: ProfileListDimens
) {
    // Because wrapContentWidth comes before widthIn, the content is centred in the cell and still
    // forced to at least the minimum width.
    content(
        Modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .widthIn(min = config.bottomContentMinWidth)
    )
}
