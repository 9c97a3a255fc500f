/*
 * Supplies LazyList content with one item per profile entry, each drawn by ProfilesListItemLambda
 * from the whole list and its index.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.di.results.ProfileListItem

class ProfilesListContent(
    private val profiles: List<ProfileListItem>,
    private val onAddClick: () -> Unit,
    private val isKids: Boolean,
    private val onSelect: (ProfileListItem.UserProfileUiModel) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so items are identified by their position, and reordering the list
        // recomposes by index.
        lazyListScope.items(profiles.size) { index ->
            ProfilesListItemLambda(profiles, onAddClick, isKids, onSelect)(this, index)
        }
    }
}
