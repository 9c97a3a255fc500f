/*
 * Draws a blank row one vertical spacing tall, placed after the grid's last item to leave room
 * beneath it.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SpacerItem(
    config: ProfileListDimens
) {
    Spacer(
        modifier = Modifier.height(config.verticalSpacing.dp)
    )
}
