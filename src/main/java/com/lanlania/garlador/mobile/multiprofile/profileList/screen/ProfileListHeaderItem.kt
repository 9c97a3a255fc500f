/*
 * Renders the grid header as the edit-mode label, using the header modifier and making the label
 * clickable only when showEditMode is true.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.runtime.Composable

@Composable
internal fun ProfileListHeaderItem(
    config: ProfileListDimens,
    showEditMode: Boolean,
    editModeProvider: () -> Boolean,
    onHeaderClick: () -> Unit,
) {
    EditModeLabel(
        modifier = config.headerModifier,
        editable = showEditMode,
        editMode = editModeProvider,
        onClick = onHeaderClick
    )
}
