/*
 * Draws the rows of a quality picker inside a composable scope. For each option in the observable
 * list it builds or reuses a click lambda and renders a full-width clickable SelectableItemView
 * with the option's resolved title and selection state. A full-width divider follows every row
 * except the last one, which is followed by a spacer instead.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import B8.ColorPalette
import Dc.IdParser
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.g0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import x5.ComposeLayoutHelper
import app.ui.dialog2.DialogComponents
import app.ui.dialog2.SelectableItemView

/** Modal body: one clickable row per quality option, dividers between rows and a spacer after the last one. */
internal class QualityOptionsContent(
    private val items: SnapshotStateList<QualityOptionUiModel>,
    private val onItemClick: (QualityOptionUiModel) -> Unit
) : (m_2, Composer, Int) -> Unit {

    /**
     * The suppression covers casting the stored click value back to () -> Unit when the row
     * modifier is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: m_2,
        composer: Composer,
        changed: Int
    ) {
        // Rows are emitted unless (changed and 0x11) is exactly 16 and composer.t() also returns
        // true; in that case composer.v() runs instead and nothing is drawn.
        if ((changed and 0x11) != 16 || !composer.t()) {
            items.forEachIndexed { index, item ->
                composer.M(716218624)
                val invalid = composer.L(onItemClick) or composer.L(item)
                var onClick = composer.g()
                // A new click lambda is made and handed to composer.F when either composer.L check
                // is true or composer.g returned Composer.Empty; otherwise the earlier lambda is
                // reused.
                if (invalid || onClick === Composer.Empty) {
                    // Captures this row's item, so a click always reports the option that the row
                    // was drawn for.
                    onClick = { onItemClick(item) }
                    composer.F(onClick)
                }
                composer.E()
                SelectableItemView(
                    SizeKt.e(1.0f, ClickableKt.c(Modifier, false, null, null, onClick as () -> Unit, 7)),
                    IdParser.resolveText(item.title, composer),
                    item.isSelected,
                    null,
                    composer,
                    0,
                    8
                )
                // With three options this yields divider, divider, spacer; an empty list draws no
                // rows, dividers or spacer.
                if (index == items.lastIndex) {
                    composer.M(716233931)
                    ComposeLayoutHelper.spacer(
                        composer,
                        SizeKt.p(DialogComponents.spacing, Modifier)
                    )
                    composer.E()
                } else {
                    composer.M(716226726)
                    val dividerModifier = SizeKt.e(1.0f, Modifier)
                    g0_2.b(
                        1,
                        54,
                        0,
                        ColorPalette.slateBlue,
                        composer,
                        dividerModifier
                    )
                    composer.E()
                }
            }
        } else {
            composer.v()
        }
    }
}
