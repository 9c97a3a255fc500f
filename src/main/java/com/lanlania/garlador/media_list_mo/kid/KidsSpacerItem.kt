package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.MediaListDimens
import layout.ComposeLayoutHelper

class KidsSpacerItem(
    private val screenState: MediaListDimens
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Flags and 17 equal to 16 means the inputs are unchanged, so the spacer is skipped.
        // Otherwise it takes its height from bottomSpacerHeight.
        if (p3 and 17 == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            ComposeLayoutHelper.spacer(
                p2,
                SizeKt.f(screenState.bottomSpacerHeight, Modifier.Companion)
            )
        }
    }
}
