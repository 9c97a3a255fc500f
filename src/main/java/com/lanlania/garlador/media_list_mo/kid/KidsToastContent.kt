/*
 * Wraps a KidsRowContent for the given item in the fragment's toast container. The row's modifier
 * depends on the window: compact windows use one size modifier, and any other window uses one
 * built with DialogDimens.maxWidth.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClassKt
import app.dialog.DialogDimens
import util.ComposeHelper

class KidsToastContent(
    private val fragment: KidsMediaListFragment,
    private val itemId: Long,
    private val rowTitle: String
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        // The same skip rule as the row applies: unchanged flags on a skipping composer keep the
        // last output.
        if (p3 and 17 == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val sizeClass = fragment.windowSizeClass()
            // A null size class counts as not compact, so the row falls back to the modifier built
            // with DialogDimens.maxWidth.
            val modifierForRow = if (sizeClass != null && AppWindowSizeClassKt.isCompact(sizeClass))
                SizeKt.z(Modifier.Companion, null, 3)
            else SizeKt.w(Modifier.Companion, 0f, DialogDimens.maxWidth, 1)
            ComposeHelper.toastContainer(
                fragment,
                null,
                androidx.compose.runtime.internal.e_2.b(
                    -2072519049,
                    KidsRowContent(modifierForRow, fragment, itemId, rowTitle),
                    p2
                ),
                p2,
                384
            )
        }
    }
}
