/*
 * Lays out the profile list inside a constrained box: a two-column grid in a column, plus bottom
 * content that is either pinned to the bottom of the box or moved into the grid. The choice comes
 * from comparing the grid's measured layout with the box height, and it is passed to
 * profileGridContent as showAddButton. The isLoading lambda is what the grid header receives as
 * its edit-mode provider.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.di.results.ProfileListItem

@Composable
internal fun BoxWithConstraintsScope.ProfileListContent(
    config: ProfileListDimens,
    gridState: LazyGridState,
    emptyContent: @Composable (Modifier) -> Unit,
    isEditable: Boolean,
    isLoading: () -> Boolean,
    onAddProfile: () -> Unit,
    profiles: ImmutableList<ProfileListItem>,
    onProfileClick: (ProfileListItem) -> Unit
) {
    val maxHeight = this.maxHeight

    // The margin is two vertical spacings in pixels, so it can be compared with layout offsets;
    // for example, a spacing of 16 gives 32dp, or 64px at density 2.
    val extraSpacePx = with(LocalDensity.current) { (config.verticalSpacing * 2f).dp.roundToPx() }
    val maxHeightPx = with(LocalDensity.current) { maxHeight.roundToPx() }

    // When set, the bottom content is shown as the grid's last item instead of pinned to the bottom.
    val showEmpty by remember(gridState, extraSpacePx, maxHeightPx, config.gutter) {
        // Reading layoutInfo inside derivedStateOf makes this follow each grid layout or scroll,
        // while recomposing only when the boolean flips. For example, a last visible item at y 600
        // with height 200 ends at 800, and 800 + 64 > 840 gives true. With no visible items the
        // bottom counts as 0.
        derivedStateOf {
            val lastItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
            val contentBottom = lastItem?.let { it.offset.y + it.size.height } ?: 0
            contentBottom + extraSpacePx > maxHeightPx
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without top alignment, this weighted spacer and the one after the grid split the free
        // height equally, so the grid sits vertically centred.
        if (!config.alignToTop) {
            Spacer(modifier = Modifier.weight(1f))
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = config.gridModifier,
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(config.verticalSpacing.dp),
            horizontalArrangement = Arrangement.spacedBy(config.horizontalSpacing)
        ) {
            profileGridContent(
                profileItems = profiles,
                onClickProfile = onProfileClick,
                editable = isLoading,
                callbacks = config,
                showEditMode = isEditable,
                onAddClick = onAddProfile,
                showAddButton = showEmpty,
                addButtonContent = emptyContent
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }

    // Aligned to the bottom centre of the enclosing box, so it is drawn over the column rather
    // than inside it.
    if (showEmpty.not()) {
        emptyContent(
            Modifier
                .padding(bottom = config.verticalSpacing.dp)
                .fillMaxWidth(1f)
                .align(Alignment.BottomCenter)
        )
    }
}
