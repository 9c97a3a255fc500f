/*
 * Builds the filter screen in Compose and picks one of two layouts from DeviceInfo.isCompact(): a
 * modal bottom sheet on compact devices and a side panel otherwise. FilterScreen collects the view
 * model's ui state and passes its values, plus view-model callbacks, into FilterScreenContent.
 * That content shows a media-type row and then one FilterBarItem per category. Tapping the
 * production-year category stores it in local state, which opens the year editor; dismissing
 * clears that state and then notifies the view model. In compact mode filters are applied only
 * from the footer button.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.extension.collectStateFlowAsState
import com.lanlania.garlador.search_mo.filter.ui.FilterBottomSheetLayout
import com.lanlania.garlador.search_mo.filter.ui.FilterLayout
import com.lanlania.garlador.search_mo.filter.ui.FilterSidePanelLayout
import com.lanlania.garlador.search_mo.ui.FilterPanelWidth
import device.DeviceInfo
import com.lanlania.garlador.utils.extension.toLocalizedDigits
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import model.FilterItem
import model.MediaTypeSelection

@Composable
fun ApplyFiltersEffect(
    filterUiState: FilterUiState,
    viewModel: FilterViewModel
) {
    // Keyed on the whole ui state, so the effect runs on first composition and again whenever a
    // new state that is not equal to the previous one arrives. An equal state does not relaunch
    // it.
    LaunchedEffect(filterUiState) {
        viewModel.onApplyFiltersClicked()
    }
}

@Composable
fun FilterBarItem(
    index: Int,
    category: FilterCategoryUiState,
    isSelected: Boolean,
    shouldShowUserSelectedList: () -> Boolean,
    onFilterItemClick: (FilterItem) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onShowProductionYearBottomSheet: (Int, FilterCategoryUiState.ProductionYear) -> Unit,
    onClearSelectedFiltersClick: (FilterCategoryUiState.CheckList) -> Unit,
) {
    // Shared by all three category variants. Size changes of a section animate, and the height is
    // capped at a dimension resource so a long list cannot grow without bound.
    val modifier = Modifier
        .animateContentSize()
        .heightIn(max = dimensionResource(id = 2131165445))
    // Check-list and radio-group sections report only their index; the production-year section
    // uses its own click that also passes the category.
    val onClick = { onCategoryClick(index) }

    when (category) {
        is FilterCategoryUiState.CheckList -> FilterCategorySection(
            isSelected = isSelected,
            title = category.caption,
            onClick = onClick,
            modifier = modifier,
            subtitle = { category.selectedItemsText.value },
        ) {
            // The clicked FilterItem goes to onFilterItemClick, which FilterScreenContent has
            // already bound to this category's index.
            CheckListFilterContent(
                category = category,
                onFilterItemClick = onFilterItemClick,
                shouldShowUserSelectedList = shouldShowUserSelectedList,
                onClearSelectedFiltersClick = onClearSelectedFiltersClick,
            )
        }

        is FilterCategoryUiState.RadioGroup -> FilterCategorySection(
            isSelected = isSelected,
            title = category.caption,
            onClick = onClick,
            modifier = modifier,
            subtitle = { category.selectedItemsText.value },
        ) {
            RadioGroupFilterContent(
                items = category.filters,
                modifier = Modifier.fillMaxWidth(),
                onFilterItemClick = onFilterItemClick,
            )
        }

        is FilterCategoryUiState.ProductionYear -> FilterCategorySection(
            isSelected = isSelected,
            title = category.caption,
            onClick = { onShowProductionYearBottomSheet(index, category) },
            modifier = modifier,
            subtitle = {
                if (category.hasSelectionsState.value) {
                    // Shown only when the category has selections; it formats a two-argument
                    // string resource from minLimit and maxLimit, each turned into localized
                    // digits. With limits 1990 and 2020, those two values are the arguments; with
                    // no selection the subtitle is empty.
                    stringResource(
                        2132082997,
                        category.minLimit.value.toString().toLocalizedDigits(),
                        category.maxLimit.value.toString().toLocalizedDigits(),
                    )
                } else {
                    ""
                }
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun FilterScreen(
    viewModel: FilterViewModel,
    shouldShowUserSelectedList: Boolean = true,
    onDismiss: () -> Unit = {},
    deviceInfo: DeviceInfo = DeviceInfo(),
) {
    // Lambdas below read uiState.value lazily rather than a captured snapshot, so they always see
    // the latest state.
    val uiState = viewModel.uiState.collectStateFlowAsState()
    // In the side panel mode filters are applied as soon as the state changes
    if (!deviceInfo.isCompact()) {
        ApplyFiltersEffect(
            filterUiState = uiState.value,
            viewModel = viewModel
        )
    }
    // Null means no year editor is open. A non-null value picks the category the editor edits, and
    // it drives both the sheet and the side panel.
    var productionYearCategory by remember {
        mutableStateOf<FilterCategoryUiState.ProductionYear?>(null)
    }
    // panelCoordinates is set only by the side-mode year panel, and layoutCoordinates only by the
    // side-mode root; the touch filter uses both to hit-test the panel.
    var panelCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val onCategoryClick: (Int) -> Unit = { index -> viewModel.onCategoryClicked(index) }
    // Clearing the local category first closes the editor UI; the view model is told afterwards.
    val onProductionYearDismiss: () -> Unit = {
        productionYearCategory = null
        viewModel.onProductionYearDismissed()
    }

    // Used by both layouts. The footer adds the apply button only in compact mode, because the
    // wider layout applies filters as the state changes.
    val screenContent: @Composable () -> Unit = {
        FilterLayout(
            onClearAllFiltersClick = viewModel::clearAllFilters,
            shouldShowUserSelectedList = shouldShowUserSelectedList,
            onDismiss = onDismiss,
            hasSelectedFilters = { uiState.value.isClearAllButtonEnabled },
            footer = {
                if (deviceInfo.isCompact()) {
                    FilterApplyButton(
                        isEnabled = uiState.value.isApplyButtonEnabled,
                        onClick = viewModel::onApplyFiltersClicked,
                    )
                }
            },
            content = {
                FilterScreenContent(
                    modifier = Modifier.fillMaxSize(),
                    mediaTypeSelection = uiState.value.mediaTypeSelection,
                    categories = uiState.value.categories,
                    selectedCategoryIndex = uiState.value.selectedCategoryIndex,
                    shouldShowUserSelectedList = viewModel::shouldShowUserSelectedList,
                    onFilterInCategoryClick = viewModel::onFilterInCategoryClicked,
                    onFilterMoviesClick = viewModel::onFilterMoviesClicked,
                    onFilterSeriesClick = viewModel::onFilterSeriesClicked,
                    onCategoryClick = onCategoryClick,
                    onClearSelectedFiltersClick = viewModel::onClearSelectedFiltersInCategoryClicked,
                    onShowProductionYearBottomSheet = { _, category ->
                        productionYearCategory = category
                    },
                )
            },
        )
    }

    // Renders nothing while no category is selected. The dismiss callback is supplied per layout:
    // compact mode animates the sheet away first, while the side panel dismisses at once.
    val modalContent: @Composable (onDismiss: () -> Unit) -> Unit = { onModalDismiss ->
        productionYearCategory?.let { category ->
            ProductionYearFilterContent(
                modifier = if (deviceInfo.isCompact()) {
                    Modifier.fillMaxWidth()
                } else {
                    // A fixed width, plus recording where the panel lands so outside taps can be
                    // detected.
                    Modifier.width(FilterPanelWidth).onGloballyPositioned { panelCoordinates = it }
                },
                category = category,
                showHeader = !deviceInfo.isCompact(),
                onDismiss = onModalDismiss,
                onApply = { fromYear, toYear ->
                    viewModel.onProductionYearsSelected(category, fromYear, toYear)
                },
                onReset = viewModel::resetProductionYears,
            )
        }
    }

    if (deviceInfo.isCompact()) {
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Only opens the sheet. Closing it goes through the dismiss lambda below or the sheet's
        // own onDismiss, not through this effect.
        LaunchedEffect(productionYearCategory) {
            if (productionYearCategory != null) {
                sheetState.show()
            }
        }
        FilterBottomSheetLayout(
            sheetContent = {
                modalContent {
                    // Hides the sheet in a coroutine and clears the category only once that job
                    // completes, so the year content stays in place while the sheet animates away.
                    // invokeOnCompletion also fires if the job is cancelled.
                    coroutineScope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion { onProductionYearDismiss() }
                }
            },
            onDismiss = onProductionYearDismiss,
            sheetState = sheetState,
            content = screenContent,
        )
    } else {
        // derivedStateOf makes readers recompose only when the boolean flips, not on every change
        // of the category object.
        val isPanelVisible by remember {
            derivedStateOf { productionYearCategory != null }
        }
        FilterSidePanelLayout(
            isPanelVisible = isPanelVisible,
            onDismiss = onProductionYearDismiss,
            panelContent = { modalContent(onProductionYearDismiss) },
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { layoutCoordinates = it }
                .pointerInteropFilter {
                    // Returning false leaves the touch unconsumed, so a tap outside the panel
                    // closes the open year panel and still reaches the control under it.
                    val panel = panelCoordinates
                    val layout = layoutCoordinates
                    // localBoundingBoxOf maps the panel's bounds into the root layout's space,
                    // where the touch x and y are compared. For example, if the panel spans x 600
                    // to 960, a touch at x 300 is outside. The coordinates are used only while
                    // both are attached.
                    val isInsidePanel = panel != null && layout != null && panel.isAttached &&
                        layout.isAttached &&
                        layout.localBoundingBoxOf(panel).contains(Offset(it.x, it.y))
                    // This check runs for every pointer event that reaches the filter, so the
                    // first outside event while the panel is visible dismisses it.
                    if (isPanelVisible && !isInsidePanel) {
                        onProductionYearDismiss()
                    }
                    false
                },
            content = screenContent,
        )
    }
}

@Composable
fun FilterScreenContent(
    modifier: Modifier,
    mediaTypeSelection: MediaTypeSelection,
    categories: ImmutableList<FilterCategoryUiState>,
    selectedCategoryIndex: Int,
    shouldShowUserSelectedList: () -> Boolean,
    onFilterInCategoryClick: (Int, FilterItem) -> Unit,
    onFilterMoviesClick: (Boolean) -> Unit,
    onFilterSeriesClick: (Boolean) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onClearSelectedFiltersClick: (FilterCategoryUiState.CheckList) -> Unit,
    onShowProductionYearBottomSheet: (Int, FilterCategoryUiState.ProductionYear) -> Unit,
) {
    // The media-type row is a separate first item, so the indices from itemsIndexed still start at
    // 0 for the first category and match selectedCategoryIndex and the view-model callbacks.
    LazyColumn(modifier = modifier) {
        item {
            MediaTypeFilterRow(
                selection = mediaTypeSelection,
                onMoviesClick = onFilterMoviesClick,
                onSeriesClick = onFilterSeriesClick,
            )
        }
        // The same category.key() serves as both the stable key and the content type. Lazy list
        // keys must be unique, so two categories with equal keys would fail at runtime.
        itemsIndexed(
            items = categories,
            key = { _, category -> category.key() },
            contentType = { _, category -> category.key() },
        ) { index, category ->
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // Exactly one row is selected when selectedCategoryIndex matches an index; a value
            // outside the list, such as -1, selects none. The filter click is wrapped so the view
            // model receives the category index along with the item.
            FilterBarItem(
                index = index,
                category = category,
                isSelected = index == selectedCategoryIndex,
                shouldShowUserSelectedList = shouldShowUserSelectedList,
                onFilterItemClick = { filterItem -> onFilterInCategoryClick(index, filterItem) },
                onCategoryClick = onCategoryClick,
                onShowProductionYearBottomSheet = onShowProductionYearBottomSheet,
                onClearSelectedFiltersClick = onClearSelectedFiltersClick,
            )
        }
    }
}
