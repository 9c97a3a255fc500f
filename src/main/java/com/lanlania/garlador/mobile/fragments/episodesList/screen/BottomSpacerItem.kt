/*
 * Supplies a lazy-list item body that emits one Spacers.Spacer, with SizeKt.u applied to
 * layout.mediumSpacing.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import spacing.Spacers

class BottomSpacerItem(
    val layout: EpisodeListDimens,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skipped only when (flags and 0x11) equals 16 and composer.t() is true: flags 16 gives 16
        // and may skip, while flags 17 gives 17 and always draws.
        if ((flags and 0x11) != 16 || !composer.t()) {
            Spacers.Spacer(composer, SizeKt.u(layout.mediumSpacing, Modifier))
        } else {
            composer.v()
        }
    }
}
