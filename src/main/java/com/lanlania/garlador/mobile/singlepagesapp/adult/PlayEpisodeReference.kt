/*
 * Adapts the view model so that playing an episode hands a KidsMediaListActionRunner for it to
 * runOrQueue under the key onPlayEpisode.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.media_list_mo.kid.KidsMediaListActionRunner
import app.episode.model.EpisodeUiModel

private class PlayEpisodeReference(private val viewModel: MediaDetailViewModel) : (EpisodeUiModel) -> Unit {
    override fun invoke(episode: EpisodeUiModel) {
        this.viewModel.runOrQueue("onPlayEpisode", KidsMediaListActionRunner(this.viewModel, 2, episode))
    }
}
