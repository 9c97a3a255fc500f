package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGrid
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.topBarColor
import dimens.dimenResource
import immutable.toImmutable
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.screen.ScreenConfiguration
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.SearchMediaModel
import searchmodel.SearchResultHeaderState
import app.ui.model.SearchScreenConfiguration
import app.ui.model.StarOrCollectionDataModel
import app.di.events.SuggestionItem

@Composable
fun SearchGridContent(
    searchMediaState: PagingState<Int, SearchMediaModel>,
    lazyGridState: LazyGridState,
    starOrCollectionItem: SnapshotStateList<StarOrCollectionDataModel>,
    screenConfiguration: SearchScreenConfiguration,
    ageRestrictionModel: AgeRestrictionCardUiModel,
    onChangeProfileClick: () -> Unit,
    onMediaItemClicked: (SearchMediaModel) -> Unit,
    onSearchLargeItemClicked: (StarOrCollectionDataModel) -> Unit,
    suggestions: () -> List<SuggestionItem>,
    onChooseSuggestion: (SuggestionItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType?) -> Boolean,
    shouldShowComingSoonBadge: (Boolean?) -> Boolean,
) {
    // The same spacing pads the grid's outer edges and separates columns, so edge gaps match inner
    // gaps.
    val spacing = screenConfiguration.horizontalSpacing

    // gridCount must be positive, or GridCells.Fixed throws IllegalArgumentException.
    val cellsInfo = GridCells.Fixed(screenConfiguration.gridCount)

    PagingGrid(
        state = searchMediaState,
        columns = cellsInfo,
        modifier = Modifier.padding(horizontal = spacing),
        gridState = lazyGridState,
        // bottom padding taken from a dimension resource
        contentPadding = PaddingValues(bottom = dimenResource(currentComposer, 2131166660)),
        verticalArrangement = Arrangement.spacedBy(screenConfiguration.verticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        SearchFeedGrid(
            ageRestrictionModel = ageRestrictionModel,
            onChangeProfileClick = onChangeProfileClick,
            onMediaItemClicked = onMediaItemClicked,
            onSearchLargeItemClicked = onSearchLargeItemClicked,
            state = searchMediaState,
            starOrCollectionItem = starOrCollectionItem,
            screenConfiguration = screenConfiguration,
            suggestions = suggestions,
            onChooseSuggestion = onChooseSuggestion,
            shouldShowFreeBadge = shouldShowFreeBadge,
            shouldShowComingSoonBadge = shouldShowComingSoonBadge
        )
    }
}

@OptIn(FlowPreview::class)
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    screenConfiguration: ScreenConfiguration,
    content: @Composable () -> Unit,
    onBack: () -> Unit = {},
    onItemsHeader: () -> Unit = {},
    onChangeProfileClick: () -> Unit
) {

    val focusManager = LocalFocusManager.current

    // Created here so the effects below can scroll the same grid the content draws.
    val lazyGridState = rememberLazyGridState()

    val barColor = topBarColor(screenConfiguration)

    val query by viewModel.searchTextStateFlow.collectAsStateWithLifecycle()
    // Shows Initial until the header flow first emits.
    val searchResultHeaderState by viewModel.searchResultHeaderState.collectAsStateWithLifecycle(
        initialValue = SearchResultHeaderState.Initial
    )
    // Starts empty, so no suggestions show before the first emission.
    val suggestions by viewModel.suggestions.collectAsStateWithLifecycle(
        initialValue = toImmutable(emptyList())
    )
    val searchMediaState by viewModel.searchMediaState.collectAsStateWithLifecycle()

    // Keyed on screenConfiguration because toasts go through it. A new configuration cancels both
    // collectors and restarts them against it.
    LaunchedEffect(screenConfiguration) {
        launch {
            viewModel.errorMessage.collect {
                screenConfiguration.showToastIfNeeded(it)
            }
        }
        launch {
            viewModel.searchScreenState.listenToState().collect {
                viewModel.logFirstSuggestionWhenShown()
            }
        }
    }

    // Focus is cleared only for SUCCESS. Other results leave it as it is.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.reFetchTriggerFlow.collect { result ->
                if (result == SUCCESS)
                    focusManager.clearFocus()
            }
        }
    }

    LaunchedEffect(viewModel) {
        launch {
            // Every refresh that enters Loading jumps to the top, so new results never open at the
            // old scroll position. Emissions with no refresh state are skipped.
            viewModel.mediaPager.mapNotNull { it.refresh }
                .filter { loadStatus -> loadStatus == LoadState.Loading }.collect {
                    lazyGridState.scrollToItem(0)
                }
        }
    }

    // Read during composition so a changed value restarts the effect below.
    val isSoftKeyBoardOpen = viewModel.isSoftKeyBoardOpen.value
    LaunchedEffect(isSoftKeyBoardOpen) {
        launch {
            // Restarted whenever the keyboard flag changes. The flag is read again per emission,
            // so requests while it is off are dropped. The one-second debounce lets only the last
            // request of a burst through. That one scrolls only if the grid is scrolled down and
            // history is shown.
            viewModel.onScrollToHistory
                .filter { it && viewModel.isSoftKeyBoardOpen.value }
                .debounce(1000)
                .filter { lazyGridState.canScrollBackward && viewModel.uiState.value.showHistory }
                .collectLatest {
                    lazyGridState.scrollToItem(0)
                }
        }
    }

    Scaffold(
        topBar = {
            SearchBarContent(
                backgroundColor = barColor,
                viewModel = viewModel,
                screenConfiguration = screenConfiguration,
                query = query,
                onBack = onBack,
                onItemsHeader = onItemsHeader
            )
        }
    ) { padding ->
        SearchScaffoldContent(
            modifier = Modifier.padding(padding),
            viewModel = viewModel,
            screenConfiguration = screenConfiguration,
            searchGridLazyItem = searchMediaState,
            searchedSuggestion = suggestions,
            ageRestrictionModel = searchResultHeaderState,
            content = content,
            lazyGridState = lazyGridState,
            focusManager = focusManager,
            onChangeProfileClick = onChangeProfileClick
        )
    }
}
