/*
 * Wraps the quality rows in a Dialog2 with a string-resource title, passing the modifier and
 * onClose through. Change flags for the four parameters are gathered first. The dialog is built
 * only when those flags require it, and a restart lambda calls the function again with the same
 * arguments.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import Bb.ComposeResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.ui.dialog2.DialogComponents

/** Shows the video quality options inside a player modal. */
internal fun QualityOptionsSheet(
    changed: Int,
    composer: Composer,
    items: SnapshotStateList<QualityOptionUiModel>,
    modifier: Modifier,
    onClose: () -> Unit,
    onItemClick: (QualityOptionUiModel) -> Unit
) {
    val restartComposer = composer.q(-1291042511)
    // Each parameter owns a flag slot (modifier 0x6, items 0x30, onItemClick 0x180, onClose
    // 0xc00); a slot left at zero in changed gets the higher value when the composer check is
    // true, else the lower one.
    var flags = if ((changed and 6) == 0) {
        (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (restartComposer.L(items)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (restartComposer.l(onItemClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (restartComposer.l(onClose)) 2048 else 1024)
    }

    // 0x493 masks bit 0 and the four slots; 1170 is 2+16+128+1024, all lower values, so only then
    // can the body be skipped, and only if restartComposer.t() is also true.
    if ((flags and 0x493) != 1170 || !restartComposer.t()) {
        val title = ComposeResources.getString(restartComposer, 2132083945)
        // Modifier bits are kept, and shifting right by 3 moves the onClose slot into 0x180, so a
        // flag of 1024 becomes 128.
        DialogComponents.Dialog2(
            flags and 0xe or 0x30000 or (flags shr 3 and 0x380),
            24,
            restartComposer,
            e_2.b(392085772, QualityOptionsContent(items, onItemClick), restartComposer),
            modifier,
            onClose,
            null,
            title,
            false
        )
    } else {
        restartComposer.v()
    }

    // The re-call passes changed or 1, setting bit 0.
    restartComposer.X()?.d = { updatedComposer: Composer, _: Int ->
        QualityOptionsSheet(changed or 1, updatedComposer, items, modifier, onClose, onItemClick)
    }
}
