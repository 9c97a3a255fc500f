package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.addRowItems

/**
 * Builds the list: the slider is always the first item, followed by the rows from mediaRows.
 */
class CategoryListContentLambda(
    val mediaList: MediaListDimens,
    val showTitle: Boolean,
    val delegation: CategoryDetailDelegation,
    val sizeState: WindowSizeFlags
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val categoryDetailDelegation = delegation

        // Slider shown as the first item of the list
        scope.item { SliderItemContent(categoryDetailDelegation, sizeState)(this) }

        // Media rows below the slider
        val mediaViewModel = categoryDetailDelegation.mediaViewModel

        // The addRowItems of MediaListScreen: the rows of the page's list helper, each with the
        // handler its request manager holds for it; clicks go to the media list delegation.
        val listHelper = categoryDetailDelegation.viewModel.mediaListHelper
        scope.addRowItems(
            dimens = mediaList,
            isLogin = listHelper.userRepository.isLoggedIn(),
            toPublishDate = mediaViewModel::toPublishDate,
            rowModels = listHelper.rowModels,
            getRowRequestHandler = { listHelper.requestManager.getOrCreateHandler(it) },
            onClick = categoryDetailDelegation.mediaListDelegation::onMediaClick,
            shouldShowFreeBadge = mediaViewModel::shouldShowFreeBadge,
            isKids = false
        )
    }
}
