package com.lanlania.garlador.mobile.category_mo.detail.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.compose.utils.LocalWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import app.screen.ScreenConfiguration
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

/**
 * Hosts the category detail page inside a pull-to-refresh box. A pull calls refreshContent, and
 * the refresh indicator follows viewModel.isLoading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CategoryDetailScreen(
    viewModel: CategoryDetailViewModel,
    mediaViewModel: MediaViewModel,
    mediaListHelper: AdultMediaList,
    sliderHelper: SliderHelper,
    sliderActionsDelegation: SliderActionsDelegation,
    mediaListDelegation: MediaListDelegation?,
    config: ScreenConfiguration?,
    refreshContent: () -> Unit,
    close: () -> Unit,
    openMenu: () -> Unit,
    showSearch: Boolean,
) {
    val listState = rememberLazyListState()
    val backgroundColor = LocalColorScheme.current.errorColor()
    // Both values come from the same LocalWindowSizeClass. The width flag is derived here once and
    // passed down, so the top bar does not recompute it.
    val mediumWidth = isMediumWidth(LocalWindowSizeClass.current.widthSizeClass)
    val windowSizeClass = LocalWindowSizeClass.current
    // Keyed on config, so the dimensions are rebuilt only when the configuration object changes. A
    // null config is passed straight to MediaListDimens.
    val mediaListDimens = remember(config) { MediaListDimens(config) }

    // A new PullToRefreshContent is created on every recomposition of this screen. Reading
    // isLoading.value here recomposes the screen whenever loading starts or stops.
    PullToRefreshBox(
        isRefreshing = viewModel.isLoading.value,
        onRefresh = refreshContent,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        content = PullToRefreshContent(
            config = mediaListDimens,
            listState = listState,
            sliderHelper = sliderHelper,
            sliderActionsDelegation = sliderActionsDelegation,
            windowSizeClass = windowSizeClass,
            mediaListDelegation = mediaListDelegation,
            mediaListHelper = mediaListHelper,
            mediaViewModel = mediaViewModel,
            categoryDetailViewModel = viewModel,
            isMediumWidth = mediumWidth,
            onClose = close,
            onOpenMenu = openMenu,
            showSearch = showSearch
        )
    )
}
