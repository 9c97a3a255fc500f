package com.lanlania.garlador.search_mo.filter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.screen.ScreenConfiguration
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.filter.ui.FilterScaffold
import kotlinx.collections.immutable.ImmutableList
import model.FilterItem

/**
 * Applies the filters whenever the given state changes. This is used only outside compact layouts.
 */
@Composable
fun ApplyFiltersEffect(
    filterUiState: FilterUiState,
    viewModel: FilterViewModel
) {
    // Keyed on the whole state, so filters are applied again whenever a state that is not equal to
    // the last one arrives, including on first composition.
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
    onClearSelectedFiltersClick: (FilterCategoryUiState.CheckList) -> Unit,
) {
    // Caps the height of an expanded category and animates changes in its size.
    val modifier = Modifier
        .animateContentSize()
        .heightIn(max = dimensionResource(id = 2131165445))
    val onClick = { onCategoryClick(index) }

    when (category) {
        is FilterCategoryUiState.CheckList -> FilterCategorySection(
            isSelected = isSelected,
            title = category.caption,
            onClick = onClick,
            modifier = modifier,
            subtitle = { category.selectedItems.joinToString(", ") { it.title } },
        ) {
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
            subtitle = { category.getItems().joinToString(", ") { it.title } },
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
            onClick = onClick,
            modifier = modifier,
            subtitle = {
                if (category.hasSelections()) {
                    stringResource(
                        2132082997,
                        category.years().minYear.toString(),
                        category.years().maxYear.toString(),
                    )
                } else {
                    ""
                }
            },
        )
    }
}

/**
 * Picks the layout by screen size. Compact screens apply with the apply button, while larger ones
 * apply changes immediately.
 */
@Composable
fun FilterScreen(
    viewModel: FilterViewModel,
    shouldShowUserSelectedList: Boolean = true,
    onBackClick: () -> Unit = {},
    screenConfiguration: ScreenConfiguration = ScreenConfiguration(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val isCompact = screenConfiguration.isUnspecified
    // In the side panel mode filters are applied as soon as the state changes
    if (!isCompact) {
        ApplyFiltersEffect(
            filterUiState = uiState.value,
            viewModel = viewModel
        )
    }
    // Selecting the open category again closes it.
    val onCategoryClick: (Int) -> Unit = { index -> viewModel.onCategoryClicked(index) }
    val onFilterItemClick = remember(viewModel, screenConfiguration) {
        FilterItemClickHandler(viewModel, screenConfiguration)
    }

    FilterScaffold(
        onClearAllFiltersClick = viewModel::clearAllFilters,
        clearAllEnabled = true,
        onBackClick = onBackClick,
        isClearAllBtnEnabledProvider = { uiState.value.isClearAllButtonEnabled },
        bodyContent = {
            if (isCompact) {
                // In compact mode filters wait for this button. Otherwise ApplyFiltersEffect
                // applies them automatically.
                Button(
                    enabled = uiState.value.isApplyButtonEnabled,
                    onClick = viewModel::onApplyFiltersClicked,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(R.string.apply_filters))
                }
            }
        },
        topContent = {
            FilterScreenContent(
                modifier = Modifier.fillMaxWidth().weight(1f, false),
                categories = uiState.value.categories,
                selectedCategoryIndex = uiState.value.selectedCategoryIndex,
                shouldShowUserSelectedList = { shouldShowUserSelectedList },
                onFilterInCategoryClick = { index, filterItem -> onFilterItemClick(filterItem, index) },
                onCategoryClick = onCategoryClick,
                onClearSelectedFiltersClick = { category -> viewModel.onClearSelectedFiltersInCategoryClicked(category) },
            )
        },
    )
}

@Composable
fun FilterScreenContent(
    modifier: Modifier,
    categories: ImmutableList<FilterCategoryUiState>,
    selectedCategoryIndex: Int,
    shouldShowUserSelectedList: () -> Boolean,
    onFilterInCategoryClick: (Int, FilterItem) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onClearSelectedFiltersClick: (FilterCategoryUiState.CheckList) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        // Keys must be unique across categories, because LazyColumn rejects duplicate keys.
        // Sharing the key as the content type limits composition reuse to items of the same
        // category.
        itemsIndexed(
            items = categories,
            key = { _, category -> category.key() },
            contentType = { _, category -> category.key() },
        ) { index, category ->
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            FilterBarItem(
                index = index,
                category = category,
                isSelected = index == selectedCategoryIndex,
                shouldShowUserSelectedList = shouldShowUserSelectedList,
                onFilterItemClick = { filterItem -> onFilterInCategoryClick(index, filterItem) },
                onCategoryClick = onCategoryClick,
                onClearSelectedFiltersClick = onClearSelectedFiltersClick,
            )
        }
    }
}
