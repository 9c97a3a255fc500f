/*
 * Renders the kids profile grid as a callable object, feeding it the profiles held in a snapshot
 * list and sending its events to the fragment's viewModel. invoke runs with the fragment as
 * receiver, which is how viewModel is reached. A profile tap calls selectProfile with the tapped
 * item and its kids flag. The exit-edit button sends the pair (null, true) on resultChannel.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListDimens
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.profileGrid
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.exitEditButton
import kotlinx.collections.immutable.toImmutableList
import app.di.results.ProfileListItem

internal class KidsProfileListRefreshContent(
    private val items: SnapshotStateList<ProfileListItem.UserProfile>,
    private val fragment: KidsProfileListFragment,
    private val gridState: LazyGridState,
    private val dimens: ProfileListDimens
) {
    @Composable
    operator fun invoke(scope: BoxScope) = with(fragment) {
        // Reading items here makes this composable recompose when the snapshot list changes, and
        // toImmutableList hands profileGrid an immutable copy taken at that composition.
        // remember(viewModel) keeps both callbacks the same objects until viewModel changes, so
        // recompositions pass equal lambdas. The exit button's trySend does not suspend, so it can
        // run inside a plain click handler.
        profileGrid(modifier = Modifier.fillMaxSize(),gridState = gridState, profileList = items.toImmutableList(),
            onReloadError = { },dimens = dimens,
            onProfileSelected = remember (viewModel) {
                { model, isFromKids ->
                    viewModel.selectProfile(model, isFromKids)
                }
            }, null, true, exitEditButton = {
                    exitEditButton(modifier = it
                        , onClick = remember (viewModel) {{ viewModel.resultChannel.trySend(null to true) }})
            })
    }

}
