/*
 * Builds the kids list's lazy column content in a fixed order: the slider as the first item, then
 * the rows from the kid view model's media list helper, then a bottom spacer sized by the
 * dimensions.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyListScope
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.addRowItems

class KidsLazyColumnContent(
    private val fragment: KidsMediaListFragment,
    private val screenState: MediaListDimens
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // Slider on top of the list
        lazyScope.item { KidsSliderContent(fragment)(this) }

        val listHelper = fragment.kidViewModel.mediaListHelper
        // Login state is read once each time the content is built. Each row's request handler is
        // fetched or created on demand through the helper's request manager.
        lazyScope.addRowItems(
            dimens = screenState,
            isLogin = fragment.kidViewModel.isLoggedIn(),
            toPublishDate = fragment.viewModel::toPublishDate,
            rowModels = listHelper.rowModels,
            getRowRequestHandler = { listHelper.requestManager.getOrCreateHandler(it) },
            onClick = fragment::onMediaClick,
            shouldShowFreeBadge = fragment.viewModel::shouldShowFreeBadge,
            isKids = true
        )

        // Bottom spacer
        lazyScope.item { KidsSpacerItem(screenState)(this) }
    }
}
