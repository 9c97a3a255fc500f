/*
 * Composables for a filter screen: a category container with an always-visible header, a checkbox
 * list with an optional "your choices" section above the full list, and a radio group. Row clicks
 * are passed up to the caller's callbacks as the whole FilterItem, and each row is drawn from that
 * item's isSelected. The lists read SnapshotStateList, so changes to them recompose the lazy rows.
 * FilterCheckListCategory connects a FilterCategory to these pieces, adding a search field when
 * the category has one.
 */
package com.lanlania.garlador.search_mo.filter

import model.FilterItem
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.Spacing
import theme.isLight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.filter.FilterCategories.FilterCategory
import com.lanlania.garlador.search_mo.filter.ui.FilterRadio
import com.lanlania.garlador.search_mo.filter.ui.FilterSearchField

/**
 * onCheckedChange ignores the new Boolean and passes the item itself, so the caller decides what a
 * click does to selection.
 */
@Composable
private fun FilterCheckbox(filter: FilterItem, onClick: (FilterItem) -> Unit) {
    // The fully qualified name calls the ui checkbox; the bare name would resolve to this private
    // function and recurse into itself.
    com.lanlania.garlador.search_mo.filter.ui.FilterCheckbox(
        title = filter.title,
        isChecked = filter.isSelected,
        onCheckedChange = {
            onClick.invoke(filter)
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * An item in selectedFilters can also be in filters and is then drawn twice, once in each section,
 * with the same click handler. LazyColumn keys must be unique across both sections, so the two
 * sections key items differently.
 */
@Composable
fun FilterCheckboxList(
    filtersTitle: String,
    filters: SnapshotStateList<FilterItem>,
    selectedFilters: SnapshotStateList<FilterItem>,
    onFilterItemClick: (FilterItem) -> Unit,
    shouldShowUserSelectedList: () -> Boolean,
    onClearSelectedFiltersClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        contentPadding = PaddingValues(bottom = Spacing.medium)
    ) {
        // Both conditions are checked each time the lazy content is rebuilt, so the section
        // appears or disappears as the selection or the callback's answer changes.
        if (selectedFilters.isNotEmpty() && shouldShowUserSelectedList.invoke()) {
            item {
                FilterYourChoiceListHeader(
                    text = stringResource(id = R.string.search_mo___label_search_mo_filter_the_your_choices),
                    onClick = onClearSelectedFiltersClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Selected items get negated ids as keys so they never clash with the full list below
            items(
                items = selectedFilters,
                key = { filter -> if (filter.id == 0L) Int.MIN_VALUE else -filter.id }
            ) { filter ->
                FilterCheckbox(
                    filter = filter,
                    onClick = onFilterItemClick
                )
            }
        }
        // The header for the full list is always shown, even when filters is empty.
        item {
            FilterListHeader(filtersTitle)
        }
        items(items = filters, key = FilterItem::id) { filter ->
            FilterCheckbox(
                filter = filter,
                onClick = onFilterItemClick
            )
        }
    }
}

/**
 * In the light theme the caption uses the primary colour; otherwise it uses onSurface.
 */
@Composable
fun FilterListHeader(caption: String) {
    Text(
        text = caption,
        style = AppTypography.titleSmall,
        color = if (MaterialTheme.isLight()) AppColors.primary else AppColors.onSurface
    )
}

@Composable
fun FilterRadioGroup(
    filters: SnapshotStateList<FilterItem>,
    onFilterItemClick: (FilterItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        contentPadding = PaddingValues(bottom = Spacing.medium)
    ) {
        // Keys here are negated ids. Since this is the only list, they only need to be unique
        // among these filters, so ids must be distinct.
        items(items = filters, key = { filter -> -filter.id }) { filter ->
            FilterRadioItem(
                filter = filter,
                onclick = onFilterItemClick
            )
        }
    }
}

/**
 * The radio's click passes the whole item up, so selecting one option and clearing the others is
 * left to the caller.
 */
@Composable
fun FilterRadioItem(filter: FilterItem, onclick: (FilterItem) -> Unit) {
    FilterRadio(
        name = filter.title,
        selected = filter.isSelected,
        onClick = {
            onclick.invoke(filter)
        },
    )
}

@Composable
private fun FilterYourChoiceListHeader(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilterListHeader(caption = text)
        // Turning off minimum-size enforcement lets the IconButton keep its own size instead of
        // being padded out to the touch-target minimum, so the header row doesn't grow taller.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            IconButton(onClick = onClick) {
                Icon(painter = RemoveFilter.painter(), contentDescription = null)
            }
        }
    }
}

/**
 * The header is always drawn; subtitle is a composable lambda whose default is an empty string.
 */
@Composable
fun FilterCategoryContainer(
    expanded: Boolean,
    caption: String,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable () -> String = { "" },
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FilterCategoryHeader(
            caption = caption,
            expanded = expanded,
            onClick = onHeaderClick,
            subtitle = subtitle,
        )
        // Content is composed only while expanded, so state that it remembers is dropped when the
        // category collapses.
        if (expanded && content != null) {
            content()
        }
    }
}

/**
 * The category supplies its filters, selected items, title, and search settings. Item clicks are
 * forwarded unchanged, and the clear action is bound to this category before it is passed down.
 */
@Composable
fun FilterCheckListCategory(
    category: FilterCategory,
    onFilterItemClick: (FilterItem) -> Unit,
    shouldShowUserSelectedList: () -> Boolean,
    onClearSelectedFiltersClick: (FilterCategory) -> Unit
) {
    // Remembering the list state here keeps the scroll position across recompositions of this
    // composable.
    val listState = rememberLazyListState()
    if(category.hasSearch) {
        // The query is read through a lambda and written straight back to category.searchQuery.
        // The field's clear button calls category.clearSelected() rather than resetting the query.
        FilterSearchField(
            placeholder = stringResource(id = category.searchHintRes),
            query = { category.searchQuery },
            onSearchChange = { query -> category.searchQuery = query },
            onClearClick = { category.clearSelected() },
        )
        // The spacer is added only together with the search field, so categories without search
        // start directly with the list.
        Spacer(Modifier.height(height = Spacing.medium))
    }
    FilterCheckboxList(
        filtersTitle = stringResource(id = category.titleRes),
        filters = category.filters,
        selectedFilters = category.selectedFilters,
        onFilterItemClick = onFilterItemClick,
        shouldShowUserSelectedList = shouldShowUserSelectedList,
        onClearSelectedFiltersClick = { onClearSelectedFiltersClick.invoke(category) },
        state = listState
    )
}
