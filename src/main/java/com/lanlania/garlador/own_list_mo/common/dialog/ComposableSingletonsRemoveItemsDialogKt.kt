package com.lanlania.garlador.own_list_mo.common.dialog

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.g
import com.microsoft.clarity.x1.b
import com.microsoft.clarity.yl.m

object ComposableSingletonsRemoveItemsDialogKt {
    // Message text shown inside the dialog body
    var lambda_1: (g, Composer, Int) -> Unit =
        b.b(
            1794334975,
            false,
            { _: g, composer: Composer, changed: Int ->
                if ((changed and 0x51) == 16 && composer.i()) {
                    // Reached only when bit 0 of changed is clear and bit 4 is set. Mask 0x51
                    // leaves out bits 1-3, which belong to the unused first parameter.
                    composer.K()
                } else {
                    if (ComposerKt.J()) {
                        ComposerKt.traceEventStart(1794334975, changed, -1, "com.lanlania.garlador.own_list_mo.common.dialog.ComposableSingletons\$RemoveItemsDialogKt.lambda-1.<anonymous> (RemoveItemsDialog.kt:51)")
                    }
                    val modifierH = SizeKt.h(Modifier, 0.0f, 1, null)
                    // h.K3 is the only difference from the matching lambda in
                    // ComposableSingletonsMaxRemovableItemsDialogKt, which uses h.p2.
                    val str = j.a(h.K3, composer, 0)
                    val textStyle = m.a.e(composer, m.d_3)
                    TextKt.b(
                        str,
                        modifierH,
                        com.microsoft.clarity.yl.b.a.a(composer, com.microsoft.clarity.yl.b.b).t(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        com.microsoft.clarity.t3.g.h(com.microsoft.clarity.t3.g.b.a()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65016
                    )
                    if (ComposerKt.J()) {
                        ComposerKt.R()
                    }
                }
            }
        ) as (g, Composer, Int) -> Unit

    // Preview content: the dialog with no-op dismiss and remove actions
    var lambda_2: (Composer, Int) -> Unit =
        b.b(
            -512180758,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    // Mask 0xb keeps bits 0, 1 and 3. Only the value 2 reaches this branch.
                    composer.K()
                } else {
                    if (ComposerKt.J()) {
                        ComposerKt.traceEventStart(-512180758, changed, -1, "com.lanlania.garlador.own_list_mo.common.dialog.ComposableSingletons\$RemoveItemsDialogKt.lambda-2.<anonymous> (RemoveItemsDialog.kt:65)")
                    }
                    // 432 is 0x30 or 0x180, the same bits RemoveItemsDialog ORs in for a defaulted
                    // onDismiss and onRemove. Defaults 1 makes the null modifier be replaced by
                    // Modifier.
                    RemoveItemsDialog(null, {}, {}, composer, 432, 1)
                    if (ComposerKt.J()) {
                        ComposerKt.R()
                    }
                }
            }
        ) as (Composer, Int) -> Unit
}
