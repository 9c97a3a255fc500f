/*
 * Supplies dialog content for several fragments. Type selects both the fragment cast and the body,
 * which is wrapped through e_2.b and hosted in FragmentContainer.Content with that fragment. Type
 * 0 shows the VPN warning message for KidsMediaGridFragment, 1 the VPN message for
 * KidsMediaListFragment, 2 the next-episode content for MediaDetailFragment, and any other type
 * the country picker for MediaDetailKidFragment. The fragment passed in must be of the type its
 * branch casts to, or a ClassCastException is thrown.
 */
package com.lanlania.garlador.media_grid_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.media_list_mo.kid.KidsVpnMessageContent
import com.lanlania.garlador.mobile.singlepagesapp.adult.AdultSydaLorContent
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.mobile.singlepagesapp.kid.KidCountryPickerContent
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import container.FragmentContainer
import app.lambdas.Dismissible
import mappers.PlaySeriesMapper

/**
 * Dialog content set by several fragments; [type] selects the fragment and the content shown.
 */
class KidsSetContentLambda(
    val fragment: BaseFragmentAppCompose,
    val type: Int
) : (Dismissible<*>, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Dismissible<*>, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left the state's change bits unset, the composer is asked whether the
        // dialog state changed, and the answer is merged into dirty so the skip check below sees
        // it.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(state)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (type) {
            0 -> {
                // The state is cast unchecked to carry VpnGeneralArgs, whose result supplies the
                // message shown.
                val content = e_2.b(
                    1424247239,
                    VpnWarningMessageContent(state as Dismissible<VpnGeneralArgs>),
                    composer
                )
                FragmentContainer.Content(fragment as KidsMediaGridFragment, null, content, composer, 384)
            }
            1 -> {
                val content = e_2.b(1197082750, KidsVpnMessageContent(state), composer)
                FragmentContainer.Content(fragment as KidsMediaListFragment, null, content, composer, 384)
            }
            2 -> {
                val detailFragment = fragment as MediaDetailFragment
                val episode = detailFragment.detailViewModel.nextEpisode
                // Without a next episode nothing is emitted. Otherwise the episode's play access
                // type is checked and the result is passed into the mapped UI model, so the
                // content reflects whether the episode may be played.
                if (episode != null) {
                    val viewModel = detailFragment.detailViewModel
                    val accessType = episode.contentPlayAccessType
                    val uiModel = PlaySeriesMapper.toSydaLorUiModel(
                        episode,
                        viewModel.accessChecker.checkAccess(accessType)
                    )
                    FragmentContainer.Content(
                        detailFragment,
                        null,
                        e_2.b(-307958406, AdultSydaLorContent(detailFragment, uiModel, state, episode), composer),
                        composer,
                        384
                    )
                }
            }
            else -> {
                val kidFragment = fragment as MediaDetailKidFragment
                FragmentContainer.Content(
                    kidFragment,
                    null,
                    e_2.b(-911369675, KidCountryPickerContent(state, kidFragment), composer),
                    composer,
                    384
                )
            }
        }
    }
}
