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
        scope.item(
            content = composableLambdaInstance(
                1016363914,
                true,
                SliderItemContent(categoryDetailDelegation, sizeState)
            ) as @Composable LazyItemScope.() -> Unit
        )

        // Media rows below the slider
        val mediaViewModel = categoryDetailDelegation.mediaViewModel

        // The trailing false is passed by position after named arguments, so it has to stay the
        // last argument.
        scope.addRowItems(
            mediaList = mediaList,
            showTitle = showTitle,
            coilRequestBuilder = mediaViewModel::buildRequest,
            list = categoryDetailDelegation.viewModel.mediaListHelper.mediaRows,
            navigateToCategoryDetail = categoryDetailDelegation::onCategoryTitleClicked,
            onLoadingChange = categoryDetailDelegation::onMediaItemLoadingChanged,
            showDownloadIndicator = mediaViewModel::showDownloadIndicator,
            false
        )
    }
}
