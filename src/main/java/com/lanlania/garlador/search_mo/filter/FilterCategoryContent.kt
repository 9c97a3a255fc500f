/*
 * Draws the category parts of the filter page: a section header that reveals its content only when
 * selected, and check-list and radio lists of FilterItem rows. None of them keeps selection state.
 * Each row shows item.isSelected and reports clicks, so the caller toggles items and enforces
 * single choice.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.search_mo.R
import model.FilterItem

/**
 * One category of the filter page: its title and the current choice; the content shows only while
 * the category is the selected one.
 */
@Composable
fun FilterCategorySection(
    isSelected: Boolean,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable () -> String = { "" },
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column(modifier = modifier) {
        // The whole title area is the tap target that selects the category.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 12.dp)
        ) {
            Text(text = title, color = LocalColorScheme.current.textColor)
            // subtitle is composable, so it can read resources; it is called on every
            // recomposition.
            val text = subtitle()
            // An empty subtitle drops the second line entirely.
            if (text.isNotEmpty()) {
                Text(text = text, color = LocalColorScheme.current.secondaryTextColor)
            }
        }
        // A section that is not selected, or has no content, shows only its header.
        if (isSelected && content != null) {
            content()
        }
    }
}

/**
 * The items of a check-list category. The items picked so far come first when the caller allows
 * it, with a button that clears them.
 */
@Composable
fun CheckListFilterContent(
    category: FilterCategoryUiState.CheckList,
    onFilterItemClick: (FilterItem) -> Unit,
    shouldShowUserSelectedList: () -> Boolean,
    onClearSelectedFiltersClick: (FilterCategoryUiState.CheckList) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The clear button shows only when something is picked and the caller allows it. It hands
        // back the whole category.
        if (category.selectedItems.isNotEmpty() && shouldShowUserSelectedList()) {
            TextButton(onClick = { onClearSelectedFiltersClick(category) }) {
                Text(text = stringResource(R.string.search_label_clear_all_filters))
            }
        }
        // Only visibleItems are drawn.
        category.visibleItems.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFilterItemClick(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row and the checkbox report the same click, so a tap on either toggles once
                // through the caller. The check mark changes only after the caller updates the
                // item.
                Checkbox(checked = item.isSelected, onCheckedChange = { onFilterItemClick(item) })
                Text(text = item.title, color = LocalColorScheme.current.textColor)
            }
        }
    }
}

/** The items of a single-choice category. */
@Composable
fun RadioGroupFilterContent(
    items: List<FilterItem>,
    onFilterItemClick: (FilterItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFilterItemClick(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Picking one radio button here does not unselect the others; that is left to the
                // caller.
                RadioButton(selected = item.isSelected, onClick = { onFilterItemClick(item) })
                Text(text = item.title, color = LocalColorScheme.current.textColor)
            }
        }
    }
}
