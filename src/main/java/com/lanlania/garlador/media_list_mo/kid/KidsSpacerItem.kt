/*
 * Adds a spacer at the bottom of the kids list; its height comes from the dimensions on each
 * composition.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.media_list_mo.MediaListDimens

class KidsSpacerItem(
    private val screenState: MediaListDimens
) {
    /** The spacer takes its height from bottomSpacerHeight. */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The height is a plain number from the dimensions, converted to dp here.
        Spacer(Modifier.height(screenState.bottomSpacerHeight.dp))
    }
}
