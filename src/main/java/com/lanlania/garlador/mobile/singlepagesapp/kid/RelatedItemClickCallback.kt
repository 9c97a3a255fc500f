/*
 * Opens another media detail from a related item tap by navigating the fragment's nav controller
 * to this same destination, then logs a recommendation event. Items with a null type are ignored,
 * with no navigation and no log.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.navigation.fragment.findNavController
import app.di.contracts.safeNavigate
import com.lanlania.garlador.mobile.singlepagesapp.model.related_tab.RelatedMediaItemDataModel

// Bound to MediaDetailKidFragment.onRelatedItemClicked.
internal class RelatedItemClickCallback(
    private val fragment: MediaDetailKidFragment
) : Function1<RelatedMediaItemDataModel, Unit> {
    override fun invoke(model: RelatedMediaItemDataModel) {
        val navController = fragment.findNavController()
        model.type?.let {
            navController.safeNavigate(
                ActionMediaDetailKidFragmentSelf(
                    mediaId = model.mediaId,
                    mediaTypeId = -1L,
                    mediaType = it,
                    startPlayer = false
                )
            )
            // Logged after navigating, with the current model's id, type and selected caption as
            // the main media and the tapped item's ids as the selection.
            fragment.relatedTabViewModel.value.logRecommendedEvent(
                profileType = fragment.model.detailData.selectedDataFlow.value?.caption,
                mainModelId = fragment.model.mediaId,
                selectedMediaId = model.mediaId,
                mediaType = fragment.model.mediaType.name,
                recommendedId = model.recommendId
            )
        }
    }
}
