/*
 * Computes change bits for each argument, then either runs only restartComposer.v() or shows an
 * AppDialogContainer whose content is a BottomSheetContent. A remembered state, starting at
 * X.f_2(0f), is shared with that content, which writes the buttons area into it. Its value plus 28
 * becomes the bottom padding. A restart lambda holding every argument is set on the scope from
 * restartComposer.X() whenever that scope is non-null.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.n0
import androidx.compose.ui.platform.CompositionLocalsKt
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClassKt
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.ComponentRestartLambda
import app.dialog2.AppDialogKt
import app.pages.StringResources

public fun BottomSheet(
    modifier: androidx.compose.ui.h_2?,
    description: String,
    buyButtonText: String,
    onDiscountOrGiftCodeClicked: () -> Unit,
    onBuyClicked: () -> Unit,
    onClose: () -> Unit,
    composer: androidx.compose.runtime.h_2,
    changed: Int,
) {
    val restartComposer = composer.q(-1367662962)
    // Mark each parameter as changed or unchanged for skipping
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.L(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.L(buyButtonText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.l(onDiscountOrGiftCodeClicked)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.l(onBuyClicked)) 16384 else 8192)
    }
    // With changed = 0 and every L and l call false, dirtyAll is 6+16+128+1024+8192+65536 = 74902.
    // Masked with 0x12493 this gives 74898, so only v() runs if t() is also true. A changed
    // description, which adds 32 instead of 16, breaks the match.
    val dirtyAll = if ((0x30000 and changed) == 0) {
        dirty or (if (restartComposer.l(onClose)) 131072 else 65536)
    } else {
        dirty
    }
    val resultModifier: androidx.compose.ui.h_2?
    if ((0x12493 and dirtyAll) == 74898 && restartComposer.t()) {
        restartComposer.v()
        resultModifier = modifier
    } else {
        val companion = androidx.compose.ui.h_2.a_2.a
        val density = restartComposer.x(CompositionLocalsKt.h) as X.c_2
        restartComposer.M(-1152910791)
        var remembered = restartComposer.g()
        if (remembered === androidx.compose.runtime.h_2.a_2.a) {
            remembered = h1_2.i(X.f_2(0f))
            restartComposer.F(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeState = remembered as n0<X.f_2>
        restartComposer.V(false)
        // With a stored a of 60, bottomPadding is 88; on first composition it is 28, from
        // X.f_2(0f).
        val bottomPadding = 28 + sizeState.value.a
        restartComposer.M(938951228)
        // 550 on a large AppWindowSizeClass and 530 otherwise, passed to SizeKt.h for the dialog
        // container.
        val maxHeight = if (AppWindowSizeClassKt.isLarge(
                restartComposer.x(AppWindowSizeClassKt.LocalAppWindowSizeClass) as AppWindowSizeClass
            )
        ) 550f else 530f
        restartComposer.V(false)
        val sizeModifier = SizeKt.h(companion, 0.0f, maxHeight, 1)
        // The flags argument moves onClose's bits from 0x30000 to 0x30, so an unchanged 65536
        // becomes 16, then ORs in 0xc00000.
        AppDialogKt.AppDialogContainer(
            StringResources.string(restartComposer, 2132082822), onClose, sizeModifier, null, null, 0.0f, null,
            androidx.compose.runtime.internal.e_2.b(
                -122993558,
                BottomSheetContent(
                    bottomPadding, density, description, sizeState, onDiscountOrGiftCodeClicked, buyButtonText,
                    onBuyClicked
                ),
                restartComposer
            ),
            restartComposer, ((dirtyAll shr 12) and 0x70) or 0xc00000, 120
        )
        // The restart lambda gets the companion when the body ran, or the caller's modifier when
        // only v() ran.
        resultModifier = companion
    }
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = ComponentRestartLambda(
            resultModifier, description, buyButtonText, onDiscountOrGiftCodeClicked, onBuyClicked, onClose, changed
        )
    }
}
