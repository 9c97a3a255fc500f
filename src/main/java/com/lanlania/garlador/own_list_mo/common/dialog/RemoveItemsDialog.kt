package com.lanlania.garlador.own_list_mo.common.dialog

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.o
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.p1.b1
import com.microsoft.clarity.r0.d0
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.x1.b
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

fun RemoveItemsDialog(
    modifier: Modifier?,
    onDismiss: () -> Unit,
    onRemove: () -> Unit,
    parentComposer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = parentComposer.h(-560674013)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    // Record which arguments changed since the last composition
    if (modifierDefaulted != 0) {
        // A defaulted modifier gets the fixed value 6 in bits 1-3, so it is never compared.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.T(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // onDismiss uses bits 0x70: 32 when composer.C is true, otherwise 16.
        dirty = dirty or if (composer.C(onDismiss)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        // onRemove uses bits 0x380: 256 when composer.C is true, otherwise 128. Defaults bit 4
        // fixes it to 0x180 instead.
        dirty = dirty or if (composer.C(onRemove)) 256 else 128
    }
    // 146 is 2 + 16 + 128, the "otherwise" value for all three arguments, with bit 0 clear. Mask
    // 0x2db adds onRemove's bits to the 0x5b used by MaxRemovableItemsDialog.
    if ((dirty and 0x2db) == 146 && composer.i()) {
        composer.K()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier
        }
        if (ComposerKt.J()) {
            ComposerKt.traceEventStart(-560674013, dirty, -1, "com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog (RemoveItemsDialog.kt:26)")
        }
        // onRemove is not passed to AppDialogContainer; only the button lambda captures it. So the
        // flags carry just onDismiss (0x70) and the modifier shifted by 6 into 0x380. For example,
        // modifier bits 4 become 256.
        AppDialogContainer(
            j.a(h.p5, composer, 0),
            onDismiss,
            currentModifier,
            null,
            null,
            0.0f,
            b.d(
                1857800918,
                true,
                { rowScope: e0, innerComposer: Composer, innerChanged: Int ->
                    var innerDirty = innerChanged
                    if ((innerDirty and 0xe) == 0) {
                        innerDirty = innerDirty or if (innerComposer.T(rowScope)) 4 else 2
                    }
                    if ((innerDirty and 0x5b) == 18 && innerComposer.i()) {
                        innerComposer.K()
                    } else {
                        if (ComposerKt.J()) {
                            ComposerKt.traceEventStart(1857800918, innerDirty, -1, "com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog.<anonymous> (RemoveItemsDialog.kt:32)")
                        }
                        // Both buttons share the same weighted modifier and padding
                        val buttonModifier = d0.a(rowScope, Modifier, 1.0f, false, 2, null)
                        val contentPadding = PaddingKt.a(i.o(8f))
                        val removeText = j.a(h.F3, innerComposer, 0)
                        val removeColors = com.microsoft.clarity.zl.c.a_4.c(innerComposer, com.microsoft.clarity.zl.c.b_3)
                        // The remove button comes first and uses c.a_4.c. The dismiss button below
                        // uses c.a_4.d, the same call as the single button in
                        // MaxRemovableItemsDialog.
                        AppButton(removeText, onRemove, buttonModifier, null, false, null, contentPadding, null, removeColors, innerComposer, 1572864, 184)
                        // Placed between the two buttons, with 16f passed through i.o. Reordering
                        // these three calls changes the row order.
                        o.a(SizeKt.w(Modifier, i.o(16f)), innerComposer, 6)
                        val dismissText = j.a(h.a0, innerComposer, 0)
                        val dismissColors = com.microsoft.clarity.zl.c.a_4.d(innerComposer, com.microsoft.clarity.zl.c.b_3)
                        // Dismissing through this button and through the dialog container both
                        // call the same onDismiss.
                        AppButton(dismissText, onDismiss, buttonModifier, null, false, null, contentPadding, null, dismissColors, innerComposer, 1572864, 184)
                        if (ComposerKt.J()) {
                            ComposerKt.R()
                        }
                    }
                },
                composer,
                54
            ) as (e0, Composer, Int) -> Unit,
            ComposableSingletonsRemoveItemsDialogKt.lambda_1,
            composer,
            0xd80000 or (dirty and 0x70) or ((dirty shl 6) and 0x380),
            56
        )
        if (ComposerKt.J()) {
            ComposerKt.R()
        }
    }
    // Let the runtime restart this function on recomposition
    composer.k()?.a { nextComposer: Composer, _: Int ->
        RemoveItemsDialog(currentModifier, onDismiss, onRemove, nextComposer, b1.a(changed or 1), defaults)
    }
}
