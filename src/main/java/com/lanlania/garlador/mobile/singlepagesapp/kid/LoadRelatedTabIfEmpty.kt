package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.n1_2
import app.related2.RelatedTabUiModel

// Loads the related medias when the related tab has none yet.
internal fun loadRelatedTabIfEmpty(fragment: MediaDetailKidFragment, relatedTabUiState: n1_2<RelatedTabUiModel>) {
    // Loading only when the list is empty keeps medias that are already shown from being reloaded.
    if (relatedTabUiState.value.relatedMediaList.isEmpty()) {
        fragment.relatedTabViewModel.value.loadRelatedMedias(
            fragment.model.mediaId,
            fragment.model.getFirstCategoryId(),
            true
        )
    }
}
