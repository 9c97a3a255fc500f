/*
 * Builds the category detail list: the slider always goes in as the first item, and the media rows
 * follow only when a media list delegation is given. PullToRefreshContent creates this object
 * inside remember and passes it as the LazyColumn content, so the object runs each time the list
 * content is rebuilt.
 */
package com.lanlania.garlador.mobile.category_mo.detail.screen

import androidx.compose.foundation.lazy.LazyListScope
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.util.toast.ContentLambda
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.media_list_mo.adult.ui.addRowItems
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderHelper

internal class CategoryDetailListContent(
    private val mediaListDelegation: MediaListDelegation?,
    private val sliderHelper: SliderHelper,
    private val sliderActionsDelegation: SliderActionsDelegation,
    private val windowSizeClass: AppWindowSizeClass,
    private val mediaListHelper: AdultMediaList,
    private val mediaListController: MediaListDimens,
    private val mediaViewModel: MediaViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(modifier: LazyListScope) {
        // A new SliderItemContent is built on every invoke. The state it needs inside the item is
        // kept by that item's own remember.
        modifier.item(
            content = SliderItemContent(
                sliderHelper,
                sliderActionsDelegation,
                windowSizeClass
            )
        )
        // media list
        if (mediaListDelegation != null) {
            // Login state and the click, refresh and play handlers are read when the list content
            // is built, not when a row is clicked. Without a delegation, the list holds the slider
            // alone.
            addRowItems(
                scope = modifier,
                controller = mediaListController,
                isUserLogin = mediaViewModel.userRepository.isLogin(),
                onLongClicked = mediaViewModel.mediaClickHandler(),
                rows = mediaListHelper.pagingDataItems,
                onSeeAllClicked = ContentLambda(mediaListHelper, 2),
                refreshRow = mediaListDelegation.refreshHandler(),
                playVideo = mediaViewModel.playHandler(),
                false
            )
        }
    }
}
