/*
 * Builds lazy list content for a filter sheet: when items has entries and isSelectedEmpty returns
 * true, a clear button and those items come first, then a title and one row per option. Every row
 * sends its entry to toggleCheck, and the class can be passed wherever a LazyListScope builder
 * function is expected. Both lists are snapshot state, so changes to them rebuild the content.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R
import model.FilterItem

class FilterCheckboxListContent(
    val items: SnapshotStateList<FilterItem>,
    val isSelectedEmpty: () -> Boolean,
    val options: SnapshotStateList<FilterItem>,
    val clearClick: () -> Unit,
    val toggleCheck: (FilterItem) -> Unit,
    val title: String,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
            with(lazyListScope) {
                // If either condition fails, the clear button and the items section are both
                // skipped, and only the title and options are shown.
                if (items.isNotEmpty() && isSelectedEmpty()) {
                    item {
                        clearButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.filter_clear_filter_text),
                            onClick = clearClick,
                        )
                    }
                    // Items and options share one lazy list, so each id must be unique across both
                    // lists, or the list rejects the duplicate key. The empty count text keeps
                    // every row free of a badge.
                    items(
                        items = items,
                        key = { item -> item.id },
                    ) { item ->
                        FilterOptionItem(
                            caption = item.title,
                            isChecked = item.isSelected,
                            onClick = { toggleCheck(item) },
                            getCountText = { "" },
                        )
                    }
                }
                item {
                    Text(text = title)
                }
                items(
                    items = options,
                    key = { option -> option.id },
                ) { option ->
                    FilterOptionItem(
                        caption = option.title,
                        isChecked = option.isSelected,
                        onClick = { toggleCheck(option) },
                        getCountText = { "" },
                    )
                }
            }

    }
}
