package com.lanlania.garlador.mobile.category_mo.detail.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.media_list_mo.adult.ui.addRowItems
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.screen.sliderScreen
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import app.screen.ScreenConfiguration
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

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
    config: ScreenConfiguration,
    refreshContent: () -> Unit,
    close: () -> Unit,
    openMenu: () -> Unit,
    showSearch: Boolean,
) {
    val listState = rememberLazyListState()
    val backgroundColor = LocalApplicationColors.current.errorColor
    // Both values come from the same WindowSizeClassLocal. The width flag is derived here once and
    // passed down, so the top bar does not recompute it.
    val mediumWidth = WindowSizeClassLocal.current.isMediumWidth()
    val windowSizeClass = WindowSizeClassLocal.current
    // Keyed on config, so the dimensions are rebuilt only when the configuration object changes.
    val mediaListDimens = remember(config) { MediaListDimens(config) }

    // Reading isLoading.value here recomposes the screen whenever loading starts or stops.
    PullToRefreshBox(
        isRefreshing = viewModel.isLoading.value,
        onRefresh = refreshContent,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        // The list is drawn underneath the top bar; the 40.dp bottom padding lets the last row
        // scroll clear of the bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 40.dp),
            state = listState,
            verticalArrangement = mediaListDimens.verticalPadding,
        ) {
            // The slider is always the first item; compact windows use 40 for the caption limit.
            item {
                sliderScreen(
                    Modifier,
                    sliderHelper.pagerState,
                    sliderHelper.immutableSlides,
                    { item: SliderPageItemUIModel -> sliderHelper.getPLayInfo(item.id) },
                    { item: SliderPageItemUIModel, action: MediaAction ->
                        sliderActionsDelegation.onPlayClicked(item.id, action, item.playableEpisode)
                    },
                    sliderActionsDelegation::onTrailerClicked,
                    sliderActionsDelegation::onItemSelected,
                    sliderActionsDelegation::isDialogShowing,
                    { sliderHelper.isSliderVisible.value },
                    (if (windowSizeClass.isCompactWindow()) 40f else 48f).dp,
                )
            }
            // The media rows follow only when a media list delegation is present.
            if (mediaListDelegation != null) {
                addRowItems(
                    dimens = mediaListDimens,
                    isLogin = mediaListHelper.userRepository.isLoggedIn(),
                    toPublishDate = mediaViewModel::toPublishDate,
                    rowModels = mediaListHelper.rowModels,
                    getRowRequestHandler = { mediaListHelper.requestManager.getOrCreateHandler(it) },
                    onClick = mediaListDelegation::onMediaClick,
                    shouldShowFreeBadge = mediaViewModel::shouldShowFreeBadge,
                    isKids = false
                )
            }
        }
        // The top bar is placed after the list so it draws on top.
        CategoryDetailTopBar(viewModel.caption.value, mediumWidth, close, openMenu)
    }
}

/** The page's caption between a back button and, on medium-width windows, the menu button. */
@Composable
private fun CategoryDetailTopBar(title: String, isMediumWidth: Boolean, onClose: () -> Unit, onOpenMenu: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClose) {
            Icon(painterResource(R.drawable.ic_back), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        Text(text = title, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (isMediumWidth) {
            IconButton(onClick = onOpenMenu) {
                Icon(painterResource(R.drawable.ic_menu_burger), contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
    }
}
