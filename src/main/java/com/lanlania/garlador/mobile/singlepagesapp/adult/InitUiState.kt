/*
 * Builds the detail and top bar state for a media item. It checks content access, treating a
 * missing access type as None. It then derives an actor line and a categories line and writes both
 * UI states.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.download.state.toDetailUiModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.component.topbar.toHeaderModel
import com.garlador.model.media.SingleDataModel
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel

internal suspend fun MediaDetailBaseViewModel.initUiState(singleDataModel: SingleDataModel) {
    val isAccessGranted =
        userRepository.canAccessContent(singleDataModel.contentPlayAccessType ?: ContentPlayAbleAccessType.None)
    val teaserText = singleDataModel.teaserText

    // Keeps only casts whose role is exactly "Actor" and joins the first three with " - ". For
    // example, five actors A to E give "A - B - C". Null casts or no actors give null, not an
    // empty string.
    val actors = singleDataModel.casts
        ?.filter { it.castRole.contentEquals("Actor") }
        ?.takeIf { it.isNotEmpty() }
        ?.take(3)
        ?.joinToString(prefix = "", separator = " - ") { it.castName.orEmpty() }

    // Categories are joined with an Arabic comma and a space; null categories give an empty
    // string.
    val categoriesText = singleDataModel.categories.orEmpty().joinToString("، ") { it.categoryName }

    detailState.value = singleDataModel.toDetailUiModel(
        isAccessGranted,
        actors,
        categoriesText,
        teaserText
    )
    topBarState.value = singleDataModel.toHeaderModel()
}
