/*
 * Composes the body of one detail tab, choosing by DetailTab. Comments render through
 * fragment.commentSection, episodes through fragment.episodesTab with arguments built from the
 * fragment's view models, and related items through fragment.relatedTab. Each branch opens its own
 * replace group, so switching tabs swaps that branch's remembered slots instead of mixing them.
 * The fragment, scrollState, offset and uiState come from the enclosing screen content.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.e1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import app.episodes.EpisodesArgs
import app.download.state.DetailTab

class MediaDetailTabContent(
    private val fragment: MediaDetailKidFragment,
    private val scrollState: ScrollState,
    private val offset: Float,
    private val uiState: AppWindowSizeClass
) : (DetailTab, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(type: DetailTab, composer: Composer, changed: Int) {
        @Suppress("NAME_SHADOWING") var changed = changed
        // If the tab bits of changed are unset, they are taken from composer.changed(type): 0x4
        // for a different tab, 0x2 for the same tab as last time.
        if ((changed and 0x6) == 0) changed = changed or if (composer.changed(type)) 0x4 else 0x2
        // Skip when the tab is unchanged and the composer allows skipping
        if ((changed and 0x13) == 0x12 && composer.skipping) composer.skipToGroupEnd()
        else when (type) {
            DetailTab.CommentsTab -> {
                composer.startReplaceGroup(1925766726)
                fragment.commentSection(
                    modifier = Modifier.fillMaxWidth(),
                    commentViewModel = fragment.commentViewModel,
                    commonDetailViewModel = fragment.viewModel,
                    scrollState = scrollState,
                    offset = offset,
                    composer = composer,
                    changed = 70
                )
                composer.endReplaceGroup()
            }

            DetailTab.DetailsTab -> {
                composer.startReplaceGroup(1926263811)
                composer.endReplaceGroup()
            }

            DetailTab.EpisodesTab -> {
                composer.startReplaceGroup(1926400149)
                val modifier = Modifier.fillMaxWidth()
                val episodesViewModel = fragment.episodesViewModel
                val commonViewModel = fragment.viewModel
                val downloadListViewModel = fragment.downloadListViewModel
                // A positive episodeId takes priority over mediaId; for example, episodeId 42
                // gives mediaId 42L, while an episodeId of 0 or below falls back to the view
                // model's mediaId.
                val episodesArg = with(fragment.viewModel) {
                    EpisodesArgs(
                        mediaId = episodeId.takeIf { it > 0 }?.toLong() ?: mediaId,
                        mediaType = mediaType
                    )
                }
                composer.startReplaceGroup(893443485)
                // Reuse the cached callback unless the fragment or the window size changed
                val invalid = composer.changedInstance(fragment) or composer.changedInstance(uiState)
                var onFetchEpisodes = composer.rememberedValue()
                if (invalid || onFetchEpisodes === Composer.Empty) {
                    onFetchEpisodes = e1_2(fragment, 2, uiState)
                    composer.updateRememberedValue(onFetchEpisodes)
                }
                composer.endReplaceGroup()
                // The remembered callback is stored untyped and cast back to (Any?) -> Unit for
                // episodesTab.
                fragment.episodesTab(
                    viewModel = episodesViewModel,
                    commonViewModel = commonViewModel,
                    downloadListViewModel = downloadListViewModel,
                    episodesArg = episodesArg,
                    scrollState = scrollState,
                    offset = offset,
                    onFetchEpisodes = onFetchEpisodes as (Any?) -> Unit,
                    modifier = modifier,
                    composer = composer,
                    changed = 12583424
                )
                composer.endReplaceGroup()
            }

            DetailTab.RelatedTab -> {
                composer.startReplaceGroup(1927591665)
                // The related tab receives only scrollState from this object; offset and uiState
                // are not passed.
                fragment.relatedTab(
                    scrollState = scrollState,
                    composer = composer,
                    changed = 0
                )
                composer.endReplaceGroup()
            }
        }
    }
}
