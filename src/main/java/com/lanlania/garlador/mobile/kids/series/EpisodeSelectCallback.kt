package com.lanlania.garlador.mobile.kids.series

import androidx.lifecycle.viewModelScope
import com.garlador.model.media.EpisodeDataModel
import kotlinx.coroutines.launch

/**
 * Called when an episode is selected; loads its play info in the view model scope.
 */
class EpisodeSelectCallback(
    private val episodeFragment: KidsEpisodeFragment
) : Function1<EpisodeDataModel, Unit> {

    /**
     * The episode id is posted together with its play state, so the observer acts on the episode
     * that was selected rather than on a later one.
     */
    override fun invoke(item: EpisodeDataModel) {
        val vm = episodeFragment.viewModel.value
        val id = item.id
        vm.viewModelScope.launch {
            val playButtonState = vm.mediaRepository.getPlayButtonState(id)
            vm.playStateLiveData.postValue(Pair(id, playButtonState))
        }
    }
}
