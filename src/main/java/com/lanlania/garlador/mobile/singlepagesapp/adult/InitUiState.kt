package com.lanlania.garlador.mobile.singlepagesapp.adult

import detail.toDetailUiModel
import header.toHeaderModel
import com.garlador.model.media.SingleDataModel

private suspend fun MediaDetailViewModel.initUiState(singleDataModel: SingleDataModel) {
    val isAccessGranted =
        userRepository.canAccessContent(singleDataModel.contentPlayAccessType)
    val teaserText = singleDataModel.teaserText

    // Keeps up to three actors joined with " - ", e.g. "A - B - C". Null when casts is null or has
    // no actors.
    val actors = singleDataModel.casts
        ?.filter { it.castRole.contentEquals("Actor") }
        ?.takeIf { it.isNotEmpty() }
        ?.take(3)
        ?.joinToString(prefix = "", separator = " - ") { it.fullName }

    // Empty categories give an empty string, not null.
    val categoriesText = singleDataModel.categories.joinToString("، ") { it.title }

    detailState.value = singleDataModel.toDetailUiModel(
        isAccessGranted,
        actors,
        categoriesText,
        teaserText
    )
    topBarState.value = singleDataModel.toHeaderModel()
}
