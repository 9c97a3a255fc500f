/*
 * Lists two language rows, Persian with code "fa" and English with "en". A row counts as chosen
 * only when selected is true and languageCode equals its code, and a tap passes a Language built
 * from that code.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.lanlania.garlador.mobile.multiprofile.R

import app.player.track.Language
import androidx.compose.ui.res.stringResource

@Composable
internal fun ColumnScope.PlaybackCardContent(
    selected: Boolean,
    languageCode: String,
    onSelect: (Language) -> Unit
) {
    val persianName = stringResource(id = R.string.persian)
    // Rows take enabled from selected, so both appear disabled while choosing is switched off.
    OptionRow(
        text = persianName,
        selected = selected && (languageCode == "fa"),
        onClick = { onSelect(Language("fa")) },
        enabled = selected,
    )
    val englishName = stringResource(id = R.string.english)
    OptionRow(
        text = englishName,
        selected = selected && languageCode == "en",
        onClick = { onSelect(Language("en")) },
        enabled = selected
    )
}
