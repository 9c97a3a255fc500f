package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.lifecycleScope
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import app.episode.model.DownloadQualityItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for quality selection in the download dialog.
 */
class DownloadQualitySelectedAction(private val scope: Dismissible<Void>,
                                    private val fragment: MediaDetailKidFragment): (DownloadQualityItemModel) -> Unit {

    override fun invoke(item: DownloadQualityItemModel) {
        // Dismiss the selection dialog first, then start the download
        scope.dismiss()
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fragment.selectDownloadQuality(item)
        }
    }
}
