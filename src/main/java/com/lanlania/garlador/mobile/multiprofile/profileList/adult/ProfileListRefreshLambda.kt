/*
 * Draws the profile grid inside a Box and passes everything to profileGrid along with the grid
 * state and dimensions. It reads the list state from the fragment's view model and caches the tap
 * handler and the edit-section content in the composer. Because canAddProfile.value and
 * vm.profiles are read during composition, a change to either makes this body run again.
 * ProfileListScreenLambda fills the grid's content slot and ProfileListSelectLambda handles taps.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListDimens
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.profileGrid
import kotlinx.collections.immutable.toPersistentList

internal class ProfileListRefreshLambda(
    private val fragment: ProfileListFragment,
    private val gridState: LazyGridState,
    private val isRefreshing: () -> Boolean,
    private val screenContent: ProfileListDimens
) : (BoxScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: BoxScope, composer: Composer, i: Int) {
        // Skip when recomposition of the unchanged content may be skipped
        if ((i and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize(1.0f)
            val canAddProfile = fragment.viewModel.canAddProfile.value
            val vm = fragment.viewModel

            composer.startReplaceGroup(-1343715851)
            val vmChanged = composer.changedInstance(vm)
            var onSelectProfile: Any? = composer.rememberedValue()
            // The tap handler is rebuilt only when the view model instance differs from the last
            // one seen or when nothing is stored yet; otherwise the stored handler is reused, so
            // profileGrid gets the same instance across recompositions.
            if (vmChanged || onSelectProfile === Composer.Empty) {
                onSelectProfile = ProfileListSelectLambda(vm)
                composer.updateRememberedValue(onSelectProfile)
            }
            composer.endReplaceGroup()
            val helpVideo = fragment.multiProfileViewModel.profileConfig.value?.helpVideo
            // The info handler is built only when the help video path is non-null and not blank;
            // for "" or a null config it is passed as null.
            val onInfo = if (helpVideo != null && helpVideo.isBlank().not()) {
                ProfileListInfoButtonLambda(fragment)
            } else {
                null
            }

            composer.startReplaceGroup(-1343711717)
            var content: Any? = composer.rememberedValue()
            // This is remembered without a key, so the content built on first composition, holding
            // the isRefreshing and fragment given then, stays in use as long as this group lives.
            if (content === Composer.Empty) {
                content = composableLambdaInstance(
                    -1948420711,
                    true,
                    ProfileListScreenLambda(
                        isRefreshing,
                        fragment
                    )
                )
                composer.updateRememberedValue(content)
            }
            composer.endReplaceGroup()
            // profiles gets the user's profiles followed by the canAddProfile list, which is either
            // empty or holds a single AddProfile entry.
            profileGrid(
                modifier = modifier,
                gridState = gridState,
                profiles = (vm.profiles + canAddProfile).toPersistentList(),
                isEditing = isRefreshing,
                screenContent = screenContent,
                onSelectProfile = onSelectProfile as (Int) -> Unit,
                onInfo = onInfo,
                isLoading = false,
                content = content as (Modifier, Composer, Int) -> Unit,
                composer = composer,
                changed = 0x6000C06,
                defaultsChanged = 0x80
            )
        }
    }
}
