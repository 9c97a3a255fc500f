/*
 * Puts the player's quality options in the shared dialog as selectable rows. The title comes from
 * a localized string, and the dialog's close goes to close. Each row reports its option through
 * onChooseQuality, and its check mark follows the option's isSelected flag.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.dialog2.DialogComponents.Dialog
import app.ui.dialog2.SelectableItemView
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import localization.localizedString
import modal.spacing
import zb.asString

/**
 * The quality list in a player modal (written from the fragment's call; the tree's
 * QualityOptionsSheet/QualityOptionsContent are compiled Compose code): one row per option,
 * dividers between rows and a spacer after the last one.
 */
@Composable
internal fun QualityOptionsSheet(
    qualities: SnapshotStateList<QualityOptionUiModel>,
    modifier: Modifier,
    onChooseQuality: (QualityOptionUiModel) -> Unit,
    close: () -> Unit
) {
    Dialog(
        modifier = modifier,
        title = localizedString(2132083945),
        onClose = close
    ) {
        // The options are read from a SnapshotStateList, so changes to its entries recompose the
        // rows. Each click lambda is remembered per callback and item, so a row keeps the same
        // lambda until one of them changes.
        qualities.forEachIndexed { index, item ->
            val onClick = remember(onChooseQuality, item) { { onChooseQuality(item) } }
            SelectableItemView(
                modifier = Modifier.fillMaxWidth().clickWithoutRipple(onClick = onClick),
                text = item.title.asString(),
                selected = item.isSelected
            )
            // The index picks what follows a row. With three options, rows 0 and 1 get a 1 dp
            // slate-blue divider and row 2 gets the bottom spacer. A single option gets only the
            // spacer.
            if (index == qualities.lastIndex) Spacer(Modifier.height(spacing))
            else HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = ColorPalette.slateBlue)
        }
    }
}
