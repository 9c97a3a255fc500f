/*
 * Draws the body of the pull-to-refresh box: a full-size LazyColumn of the category list, with a
 * top bar laid over it. The list content object is remembered against seven of its inputs, so the
 * LazyColumn keeps the same content lambda until one of those inputs changes. The top bar shares
 * the list's LazyListState, and its title reads the view model's caption state, so a caption
 * change recomposes this body.
 */
package com.lanlania.garlador.mobile.category_mo.detail.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderHelper

internal class PullToRefreshContent(
    private val config: MediaListDimens,
    private val listState: LazyListState,
    private val sliderHelper: SliderHelper,
    private val sliderActionsDelegation: SliderActionsDelegation,
    private val windowSizeClass: AppWindowSizeClass,
    private val mediaListDelegation: MediaListDelegation?,
    private val mediaListHelper: AdultMediaList,
    private val mediaViewModel: MediaViewModel,
    private val categoryDetailViewModel: CategoryDetailViewModel,
    private val isMediumWidth: Boolean,
    private val onClose: () -> Unit,
    private val onOpenMenu: () -> Unit,
    private val showSearch: Boolean,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        it: BoxScope,
        composer: Composer,
        int: Int
    ) {
        // The masked flags are tested before skipping. For example, int 16 gives 16 and 17 = 16,
        // so the body is skipped while the composer is skipping. Int 17 gives 17, which is not 16,
        // so the body always runs.
        if ((int and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The keys are exactly the constructor arguments of CategoryDetailListContent.
            // Dropping one would leave a stale instance after that input changes.
            val listContent = remember(
                sliderHelper,
                sliderActionsDelegation,
                windowSizeClass,
                mediaListDelegation,
                mediaListHelper,
                config,
                mediaViewModel
            ) {
                CategoryDetailListContent(
                    mediaListDelegation,
                    sliderHelper,
                    sliderActionsDelegation,
                    windowSizeClass,
                    mediaListHelper,
                    config,
                    mediaViewModel,
                )
            }
            // The vertical arrangement is taken from the dimens' horizontalPadding value. The
            // 40.dp bottom padding lets the last row scroll clear of the bottom edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    bottom = 40.dp
                ),
                state = listState,
                verticalArrangement = config.horizontalPadding,
                content = listContent,
            )
            // The top bar is emitted after the LazyColumn, so it draws over the list inside the
            // box. The view model and the flags are read directly and are not remember keys.
            TopBar(
                Modifier.fillMaxWidth(),
                null,
                title = categoryDetailViewModel.caption.value,
                titleStyle = null,
                isMediumWidth = isMediumWidth,
                listState = listState,
                minTitleHeight = 0f,
                onClose = onClose,
                onOpenMenu = onOpenMenu,
                showSearch = showSearch
            )
        }
    }
}
