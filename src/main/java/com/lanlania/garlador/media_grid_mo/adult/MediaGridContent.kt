/*
 * Composable body that draws the grid's top bar from viewModel.sourceTitle and isLoading, and
 * passes onRefresh and onDismiss through unchanged.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.runtime.Composer
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import dc.Callback0
import dc.ComposeFunction2

class MediaGridContent(
    val viewModel: BaseMediaGridViewModel,
    val isLoading: Boolean,
    val onRefresh: Callback0<Unit>,
    val onDismiss: Callback0<Unit>,
) : ComposeFunction2<Composer?, Int?, Any> {

    /**
     * p2 is always dereferenced. p1 is dereferenced only when the low two bits of p2 equal 2.
     */
    override fun invoke(p1: Composer?, p2: Int?): Any {
        // Skip when nothing changed and the composer allows skipping
        if ((p2!! and 0x3) == 2 && p1!!.t()) {
            p1.v()
        } else {
            // Reached when p2's low bits are not 2, or when p1.t() is false. For example, p2 = 3
            // gives 3 and 3 = 3, so this branch runs. changed = 0 is passed whatever p2 was.
            showTopBar(
                title = viewModel.sourceTitle,
                isLoading = isLoading,
                onRefresh = onRefresh,
                onDismiss = onDismiss,
                composer = p1, changed = 0
            )
        }
        return kotlin.Unit
    }
}
