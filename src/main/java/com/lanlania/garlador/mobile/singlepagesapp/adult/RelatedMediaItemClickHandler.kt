/*
 * Navigates to a tapped related item's detail screen, then logs a recommendation event that links
 * the current content to the tapped one.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.navigation.fragment.findNavController
import app.navigation.safeNavigate
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.NewMediaDetailFragmentDirections
import com.lanlania.garlador.mobile.singlepagesapp.model.related_tab.RelatedMediaItemDataModel

class RelatedMediaItemClickHandler(private val receiver: MediaDetailFragment) : (RelatedMediaItemDataModel) -> Unit {
    override fun invoke(item: RelatedMediaItemDataModel) {
        val navController = receiver.findNavController()
        // Items without a type produce no destination, so the handler returns before navigating or
        // logging anything.
        val destination = item.type?.let {
            NewMediaDetailFragmentDirections.toNewMedia(item.mediaId, it)
        } ?: return
        navController.safeNavigate(destination)
        // The caption is null when nothing is selected in the data holder.
        receiver.relatedTabViewModel.logRecommendedEvent(
            actualContentCaption = receiver.viewModel.singleDataHolder.selectedDataFlow.value?.caption,
            actualContentId = receiver.viewModel.mediaId,
            recommendedMediaId = item.mediaId,
            mediaType = receiver.viewModel.mediaType.name,
            recommendedId = item.recommendId
        )
    }
}
