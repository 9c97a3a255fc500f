/*
 * Asks the view model to run or queue an episodes reload under the key LoadSeasonsEffect.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

private fun getEpisodesInitialDataEffectBlock(fragment: MediaDetailFragment) {
    fragment.viewModel.runOrQueue("LoadSeasonsEffect") { reloadEpisodes(fragment) }
}

private fun reloadEpisodes(fragment: MediaDetailFragment) {
    fragment.viewModel.getEpisodesInitialData()
}
