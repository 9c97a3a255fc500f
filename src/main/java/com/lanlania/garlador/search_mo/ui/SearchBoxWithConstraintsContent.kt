/*
 * Turns the screen size class and the available width into grid metrics, then shows one page
 * picked by the current content state. Small screens get three columns, large ones five and all
 * others four. On medium and wider screens the width comes from the device configuration instead
 * of the box constraints. One metrics object feeds both the results grid and the history page.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.ui.page.EmptyScreenPage
import com.lanlania.garlador.search_mo.ui.page.history.SearchHistoryPage
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.roundToInt
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint
import app.ui.model.ContentState
import app.ui.model.ScreenDestination
import app.ui.model.SearchScreenConfiguration
import app.di.events.SuggestionItem

@Composable
fun BoxWithConstraintsScope.SearchBoxWithConstraintsContent(
    screenConfig: ScreenConfiguration,
    gridState: LazyGridState,
    suggestionsState: State<ImmutableList<SuggestionItem>>,
    historyState: State<SnapshotStateList<String>>,
    screenState: State<ContentState>,
    searchBar: @Composable () -> Unit,
    focusManager: FocusManager,
    viewModel: SearchViewModel,
    onBack: () -> Unit
) {
    // Four columns unless the width class below is exactly small or exactly large.
    var columns = 4

    // Starts as the box's measured width and is replaced below on medium and wider screens.
    var maxWidth = this.maxWidth

    // Grid metrics: column count from the screen width, item height at 1.5 times the item width.
    // Unspecified screens use the small padding.
    val horizontalSpacing = (if (screenConfig.isUnspecified) SearchDimens.SmallPadding else SearchDimens.LargePadding).dp

    val verticalSpacing = 16.dp

    val smallWidth = ScreenWidthBreakpoint(ScreenWidthBreakpoint.small)

    val screenWidth = screenConfig.screenWidth

    if (screenWidth == smallWidth) {
        columns = 3
    } else if (screenWidth == ScreenWidthBreakpoint(ScreenWidthBreakpoint.large)) {
        columns = 5
    }

    // Uses >=, so medium and large screens both take this branch, while the column choice above
    // matches exact classes.
    if (screenWidth >= ScreenWidthBreakpoint(ScreenWidthBreakpoint.medium)) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()

        val contentMaxWidth = SearchDimens.ContentMaxWidth

        // Width is the screen width minus the content max width, but never less than that max; for
        // example, 1000 dp with a max of 600 gives 400, which is raised to 600.
        maxWidth = (screenWidthDp - contentMaxWidth).coerceAtLeast(contentMaxWidth).dp
    }

    val density = LocalDensity.current

    val widthPx = with(density) { maxWidth.roundToPx() }

    val spacingPx = with(density) { horizontalSpacing.roundToPx() }

    // Outer spacing is taken from both sides, and there is one fewer gap between columns than
    // there are columns.
    val contentWidthPx = widthPx - spacingPx * 2

    // Integer division drops the remainder: content 737 px, spacing 32 px and four columns give
    // (737 - 96) / 4 = 160 px, and the height below becomes 240 px.
    val itemWidthPx = (contentWidthPx - (columns - 1) * spacingPx) / columns

    val itemHeightPx = (itemWidthPx * 1.5F).roundToInt()

    val gridMetrics = SearchScreenConfiguration(horizontalSpacing, verticalSpacing, columns, maxWidth, widthPx, spacingPx, contentWidthPx, itemWidthPx, itemHeightPx)

    val state = screenState.value

    val ageRestriction = viewModel.ageRestrictionCardState.value

    // Each state is its own branch, so switching states drops the remembered values of the
    // previous branch instead of reusing them.
    when (state) {
        // A search that found nothing: the empty state page.
        ContentState.NoDataContent -> {
            EmptyScreenPage(Modifier.padding(horizontal = dimensionResource(2131166658)))
        }

        ContentState.NoInternet -> {
            // Focus is cleared each time this branch composes, before the content passed in as
            // searchBar is shown.
            focusManager.clearFocus()

            searchBar()
        }

        // The paged search results, wired with remembered callbacks that are rebuilt whenever the
        // view model instance changes.
        ContentState.ShowContent -> {
            val onMediaItemClicked = remember(viewModel) {
                { item: app.ui.model.SearchMediaModel ->
                    viewModel.navigateTo(ScreenDestination.MediaDetailScreen(item.id, item.type))
                }
            }
            val onSearchLargeItemClicked = remember(viewModel) {
                { item: app.ui.model.StarOrCollectionDataModel ->
                    // Cast open the star page; anything else is a collection.
                    if (item.entityType.equals("Cast", ignoreCase = true)) {
                        // The type check ignores case, so "cast" and "CAST" also open the star
                        // page.
                        viewModel.navigateTo(ScreenDestination.StarDetailScreen(item.id))
                    } else {
                        viewModel.navigateTo(ScreenDestination.CollectionDetailScreen(item.id))
                    }
                }
            }
            // Wrapped in a lambda so the suggestions state is read only where the grid calls it,
            // not during this composition.
            val suggestions = remember(suggestionsState) { { suggestionsState.value } }
            // The last predicate returns true only for a non-null true value, so null counts as
            // false.
            SearchGridContent(
                viewModel.pagingState,
                gridState,
                viewModel.castItemsRef,
                gridMetrics,
                ageRestriction,
                onBack,
                onMediaItemClicked,
                onSearchLargeItemClicked,
                suggestions,
                viewModel::onChooseSuggestion,
                viewModel::shouldShowFreeBadge,
                { it == true }
            )
        }

        // An empty query: recent searches and the trending titles.
        ContentState.SearchHistory -> {
            // The history list is read the same deferred way, only when the page calls this
            // lambda.
            val history = remember(historyState) { { historyState.value } }
            val onTrendMediaClicked = remember(viewModel) {
                { item: app.ui.model.TrendMediaUIModel ->
                    viewModel.navigateTo(ScreenDestination.MediaDetailScreen(item.id, item.type))
                }
            }
            // setNewQuery is passed for two callbacks, so both put the chosen string into the
            // query.
            SearchHistoryPage(
                Modifier,
                ageRestriction,
                history,
                viewModel.searchPagination,
                gridMetrics,
                viewModel::setNewQuery,
                viewModel::setNewQuery,
                onBack,
                onTrendMediaClicked
            )
        }
    }
}
