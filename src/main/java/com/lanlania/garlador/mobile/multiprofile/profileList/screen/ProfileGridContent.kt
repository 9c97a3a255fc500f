/*
 * Adds the rows of the profile grid in a fixed order: a full-width header holding the edit label,
 * then the profile items, then an optional full-width add-button row, then a full-width trailing
 * spacer. The header, add button and spacer share one ProfileListDimens, and the add-button row
 * exists only while showAddButton is true.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import app.di.results.ProfileListItem

internal fun LazyGridScope.profileGridContent(
    profileItems: ImmutableList<ProfileListItem>,
    onClickProfile: (ProfileListItem) -> Unit,
    editable: () -> Boolean,
    callbacks: ProfileListDimens,
    showEditMode: Boolean,
    onAddClick: () -> Unit,
    showAddButton: Boolean,
    addButtonContent: @Composable (Modifier) -> Unit
) {
    // maxLineSpan makes this row span every column, so it never shares a row with a profile item.
    item(
        span = { GridItemSpan(maxLineSpan) },
        contentType = "header"
    ) {
        ProfileListHeaderItem(
            config = callbacks,
            showEditMode = showEditMode,
            editModeProvider = editable,
            onHeaderClick = onAddClick
        )
    }
    profiles(profileItems, onClickProfile, editable)
    if (showAddButton) {
        item(
            span = { GridItemSpan(maxLineSpan) },
            contentType = "addButton"
        ) {
            AddButtonItem(
                content = addButtonContent,
                config = callbacks
            )
        }
    }
    item(span = { GridItemSpan(maxLineSpan) }) {
        SpacerItem(config = callbacks)
    }
}
