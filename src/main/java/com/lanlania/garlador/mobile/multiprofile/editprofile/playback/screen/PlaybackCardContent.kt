package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.lanlania.garlador.mobile.multiprofile.R

import app.player.track.Language
import app.pages.StringResources

@Composable
internal fun ColumnScope.PlaybackCardContent(
    selected: Boolean,
    languageCode: String,
    onSelect: (Language) -> Unit
) {
    // A row shows as selected only when the switch is on and its code matches. A code other than
    // "fa" or "en" marks neither row.
    val persianName = StringResources.string(id = R.string.persian)
    PlaybackOptionItem(
        label = persianName,
        isSelected = selected && (languageCode == "fa"),
        onClick = { onSelect(Language("fa")) },
        isCheckBoxActive = selected,
    )
    val englishName = StringResources.string(id = R.string.english)
    PlaybackOptionItem(
        label = englishName,
        isSelected = selected && languageCode == "en",
        onClick = { onSelect(Language("en")) },
        isCheckBoxActive = selected
    )
}
