/*
 * Handles an item picked from a list dialog, and the constructor used fixes which branch runs.
 * With the dialog first, a download quality is expected: the dialog is dismissed and a
 * download-quality block is launched in the lifecycleScope of fragment.V(). With the fragment
 * first, a season is expected and forwarded to the view model before dismissal.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.lifecycle.lifecycleScope
import app.lambdas.Dismissible
import app.episode.model.DownloadQualityItemModel
import kotlinx.coroutines.S_2
import kotlinx.coroutines.launch
import app.episodes.SeasonUiModel

class DialogSelectionHandler : (Any?) -> Unit {
    constructor(dialog: Dismissible<*>, fragment: MediaDetailFragment){
        this.kind=0
        this.dialog=dialog
        this.fragment=fragment
    }
    constructor(fragment: MediaDetailFragment, dialog: Dismissible<*>){
        this.kind=1
        this.fragment=fragment
        this.dialog=dialog
    }
    // 0: a download quality was picked, otherwise a season was picked
    val kind: Int
    val dialog: Dismissible<*>
    val fragment: MediaDetailFragment

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the item is not a DownloadQualityItemModel.
                val item: DownloadQualityItemModel = p1 as DownloadQualityItemModel
                dialog.dismiss()
                fragment.V().lifecycleScope.launch(
                    S_2.b,
                    block = fragment.selectDownloadQualityBlock(item)
                )
            }
            else -> {
                val season: SeasonUiModel = p1 as SeasonUiModel
                fragment.viewModel.onSeasonSelected(season)
                // Dismissal comes after the season is passed on, the reverse of the other branch's
                // order.
                dialog.dismiss()
            }
        }
    }
}
