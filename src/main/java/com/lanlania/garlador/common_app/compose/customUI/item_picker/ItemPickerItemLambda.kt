/*
 * Composes one lazy-list item by index. It folds the changed flags and the composer checks on
 * scope and index into a dirty mask. When composer.D returns true, it builds an item modifier,
 * remembers a click handler tied to the index and passes both to itemClickable; otherwise it calls
 * composer.v.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.common.itemClickable

class ItemPickerItemLambda(
    private val items: List<Any?>,
    private var state: ItemPickerState?,
    private var itemContent: ItemPickerSlot<*>?
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The bits in 6 carry the scope flag; when the caller left them 0, composer.L(scope) picks
        // 4 or 2, e.g. changed 0 with L true gives 4.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.L(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The bits in 0x30 do the same for index, with 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }
        // Example: dirty 20 (4 or 16) masked with 0x93 is 16, not 146, so the second argument is
        // true.
        if (composer.D(dirty and 1, (dirty and 0x93) != 146)) {
            items[index]
            composer.M(-1653917734)
            val itemLayoutModifier = SizeKt.e(1.0f, Modifier)
            composer.M(-2131557262)
            // remembered click handler is recreated when the index changes
            val invalid = composer.l(null) or
                ((((dirty and 0x70) xor 0x30) > 32 && composer.i(index)) || (dirty and 0x30) == 32)
            var onClick = composer.g()
            // A fresh ItemPickerItemClickLambda replaces the stored one when invalid is set or
            // nothing was stored yet (Composer.Empty); with dirty 36, dirty and 0x30 is 32, so
            // invalid is true whatever composer.l returns.
            if (invalid || onClick === Composer.Empty) {
                onClick = ItemPickerItemClickLambda()
                composer.F(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickHandler = onClick as () -> Unit
            composer.E()
            itemClickable(itemLayoutModifier, clickHandler, false, 7)
            throw NullPointerException()
        }
        composer.v()
    }
}
