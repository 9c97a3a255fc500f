/*
 * Adds an empty gap after the last download row in the kids list; its height comes from the
 * dimens' itemWidth value.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.download2.DownloadScreenDimens

internal class BottomSpacerItem(
    private val layout: DownloadScreenDimens,
) {
    @Composable
    fun Content() {
        Spacer(modifier = Modifier.height(layout.itemWidth))
    }
}
