/*
 * Builds the search screen from a view model. SearchScreen turns the view model's query, UI state,
 * suggestions and recent searches into lifecycle-aware state, starts three side effects, and lays
 * out a Scaffold with the search bar on top and SearchScaffoldContent below. SearchGridContent
 * draws paged results in a fixed-column LazyVerticalGrid whose items come from searchFeedGrid. One
 * LazyGridState is made in SearchScreen and passed down, so the refresh effect that scrolls it
 * moves whichever grid uses that state.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.LoadState
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import com.lanlania.garlador.search_mo.SearchViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.screen.ScreenConfiguration
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.SearchMediaModel
import app.ui.model.SearchScreenConfiguration
import app.ui.model.StarOrCollectionDataModel
import app.di.events.SuggestionItem

/**
 * The callbacks and the suggestions supplier pass to searchFeedGrid unchanged, and the suggestion
 * list is read only when that lambda is called.
 */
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
    suggestions: () -> ImmutableList<SuggestionItem>,
    onChooseSuggestion: (SuggestionItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType?) -> Boolean,
    shouldShowComingSoonBadge: (Boolean?) -> Boolean,
) {
    // This value sets both the grid's side margins and the gap between columns, so with 16dp both
    // edges and every gutter are 16dp.
    val spacing = screenConfiguration.horizontalPadding

    // columns must be positive, or GridCells.Fixed throws IllegalArgumentException.
    val cellsInfo = GridCells.Fixed(screenConfiguration.columns)

    // This runs on every recomposition before the grid is built, with the same state the grid
    // scrolls with.
    searchMediaState.setupGrid(lazyGridState)
    LazyVerticalGrid(
        columns = cellsInfo,
        modifier = Modifier.padding(horizontal = spacing),
        state = lazyGridState,
        // bottom padding taken from a dimension resource
        contentPadding = PaddingValues(bottom = dimensionResource(2131166660)),
        verticalArrangement = Arrangement.spacedBy(screenConfiguration.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // The grid's items come from the paging state and the star or collection list.
        searchFeedGrid(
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

/**
 * onFilterClick defaults to a no-op, so the filter action does nothing unless a handler is given.
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    screenConfiguration: ScreenConfiguration,
    backButtonBannerItem: @Composable () -> Unit,
    onFilterClick: () -> Unit = {},
    onChangeProfile: () -> Unit
) {

    // The focus manager is taken here in composition so the suggestion effect, which runs in a
    // coroutine, can clear focus.
    val focusManager = LocalFocusManager.current

    // The grid state is remembered across recompositions, so the scroll position holds while the
    // screen stays composed.
    val lazyGridState = rememberLazyGridState()

    val query by viewModel.distinctQuery.collectAsStateWithLifecycle()
    // Shows the cached state until the state flow first emits.
    val searchUiState = viewModel.searchUIState.collectAsStateWithLifecycle(
        initialValue = viewModel.contentState
    )
    // The suggestion list is empty until the first emission, so no suggestions show at start.
    val suggestions = viewModel.suggestionItemsFlow.collectAsStateWithLifecycle(
        initialValue = persistentListOf()
    )
    // No initial value is given, so recentSearchesFlow supplies its own current value.
    val recentSearches = viewModel.recentSearchesFlow.collectAsStateWithLifecycle()

    // This effect is keyed on viewModel, so it runs when the screen enters composition and again
    // only if a different view model is passed. Recent queries are fetched before the age hint
    // status is updated.
    LaunchedEffect(viewModel) {
        viewModel.fetchRecentSearchedQuery()
        viewModel.updateAgeHintVisibilityStatus()
    }

    // A chosen suggestion closes the keyboard.
    LaunchedEffect(viewModel) {
        launch {
            // The event's value is ignored and only its arrival matters.
            viewModel.suggestionChosenEvents.collect {
                focusManager.clearFocus()
            }
        }
    }

    LaunchedEffect(viewModel) {
        launch {
            // Every refresh that enters Loading jumps to the top, so new results never open at the
            // old scroll position.
            viewModel.pagingState.loadStates
                .filter { loadStatus -> loadStatus == LoadState.LoadingRefresh }.collect {
                    // scrollToItem suspends, so the next refresh emission waits until the scroll
                    // ends.
                    lazyGridState.scrollToItem(0)
                }
        }
    }

    // The padding from Scaffold goes to SearchScaffoldContent so the body is laid out below the
    // search bar.
    Scaffold(
        topBar = {
            SearchBarContent(
                horizontalPadding = SearchDimens.SmallPadding.dp,
                viewModel = viewModel,
                query = query,
                onFilterClick = onFilterClick
            )
        }
    ) { padding ->
        SearchScaffoldContent(
            padding = padding,
            screenConfig = screenConfiguration,
            gridState = lazyGridState,
            suggestionsState = suggestions,
            historyState = recentSearches,
            screenState = searchUiState,
            noInternetContent = backButtonBannerItem,
            focusManager = focusManager,
            viewModel = viewModel,
            onChangeProfileClick = onChangeProfile
        )
    }
}
