package com.lanlania.garlador.own_list_mo.common.dialog

import androidx.compose.foundation.layout.PaddingKt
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

fun MaxRemovableItemsDialog(
    modifier: Modifier?,
    onDismiss: () -> Unit,
    parentComposer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = parentComposer.h(-980301873)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    // Record which arguments changed since the last composition
    if (modifierDefaulted != 0) {
        // A defaulted modifier gets the fixed value 6 in bits 1-3, so it is never compared.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // The modifier is compared only when the caller left bits 0xe empty. The result is 4 when
        // composer.T is true, otherwise 2.
        dirty = (if (composer.T(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // onDismiss uses bits 0x70: 32 when composer.C is true, otherwise 16.
        dirty = dirty or if (composer.C(onDismiss)) 32 else 16
    }
    // 18 is 2 + 16, the "otherwise" value for both arguments, with bit 0 clear. Any other
    // combination runs the body.
    if ((dirty and 0x5b) == 18 && composer.i()) {
        composer.K()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier
        }
        if (ComposerKt.J()) {
            ComposerKt.traceEventStart(-980301873, dirty, -1, "com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog (MaxRemovableItemsDialog.kt:23)")
        }
        // The flags keep onDismiss's bits (0x70) in place and shift the modifier's bits 0xe left
        // by 6 into 0x380, matching argument positions 1 and 2. For example, modifier bits 4
        // become 256. 0xd80000 puts 3 into the slots of the two content lambdas.
        AppDialogContainer(
            j.a(h.p5, composer, 0),
            onDismiss,
            currentModifier,
            null,
            null,
            0.0f,
            b.d(
                -403200318,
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
                            ComposerKt.traceEventStart(-403200318, innerDirty, -1, "com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog.<anonymous> (MaxRemovableItemsDialog.kt:29)")
                        }
                        val buttonModifier = d0.a(rowScope, Modifier, 1.0f, false, 2, null)
                        val text = j.a(h.S2, innerComposer, 0)
                        val contentPadding = PaddingKt.a(i.o(8f))
                        val colors = com.microsoft.clarity.zl.c.a_4.d(innerComposer, com.microsoft.clarity.zl.c.b_3)
                        // This single button calls onDismiss and uses the same colour call,
                        // c.a_4.d, as the dismiss button in RemoveItemsDialog.
                        AppButton(text, onDismiss, buttonModifier, null, false, null, contentPadding, null, colors, innerComposer, 1572864, 184)
                        if (ComposerKt.J()) {
                            ComposerKt.R()
                        }
                    }
                },
                composer,
                54
            ) as (e0, Composer, Int) -> Unit,
            ComposableSingletonsMaxRemovableItemsDialogKt.lambda_1,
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
        MaxRemovableItemsDialog(currentModifier, onDismiss, nextComposer, b1.a(changed or 1), defaults)
    }
}
