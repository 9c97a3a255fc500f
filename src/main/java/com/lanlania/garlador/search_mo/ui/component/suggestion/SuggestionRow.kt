/*
 * Renders search suggestions in a horizontally scrolling row. SuggestionRow sets up the scroll
 * state and the row's size, then hands the items to populateSuggestionRow. That function adds a
 * leading spacer, a title, one SuggestionItem per suggestion and a trailing spacer.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.common.drawHorizontalScrollingShadow
import com.lanlania.garlador.mobile.R
import searchmodel.SearchSuggestion
import com.lanlania.garlador.common_app.compose.theme.Colors
import com.lanlania.garlador.common_app.compose.theme.Spacing
import theme.Typography
import theme.isDark

@Composable
fun SuggestionRow(
    modifier : Modifier,
    width: Dp,
    suggestions: () -> List<SearchSuggestion>,
    onChooseSuggestion: (SearchSuggestion) -> Unit
) {
    val rowHeight = Spacing.rowHeight

    val state = rememberLazyListState()
    // The list is read here so that LaunchedEffect restarts when it changes. Keys compare by
    // equality, so a new but equal list does not reset the scroll.
    val list = suggestions()
    // Scroll back to the start whenever the suggestion list changes
    LaunchedEffect(key1 = list) {
        state.scrollToItem(0, 0)
    }

    // The row height is the same rowHeight passed to each item below, so the title and the
    // suggestions fill the row vertically.
    LazyRow(modifier = modifier
        .width(width)
        .drawHorizontalScrollingShadow(
            Spacing.small,
            Spacing.small * 3,
            shadowColor = MaterialTheme.colors.surface,
        )
        .height(rowHeight),
        state = state,
        content = {
            populateSuggestionRow(
                suggestions = suggestions,
                suggestionItemHeight = rowHeight,
                onChooseSuggestion = onChooseSuggestion,
                lazyListScope = this
            )
        })
}

/**
 * Adds items to the scope in a fixed order: spacer, title, suggestions, spacer. With an empty
 * list, only the two spacers and the title appear.
 */
fun populateSuggestionRow(
    suggestions: () -> List<SearchSuggestion>,
    suggestionItemHeight: Dp,
    onChooseSuggestion: (SearchSuggestion) -> Unit,
    lazyListScope: LazyListScope
) {

    lazyListScope.item {
        Spacer(modifier = Modifier.width(Spacing.small))
    }

    lazyListScope.item {
        Text(
            text = stringResource(R.string.suggestions_title),
            modifier = Modifier
                .height(suggestionItemHeight)
                .wrapContentHeight()
                .padding(
                    horizontal = Spacing.medium
                ),
            color = if (MaterialTheme.isDark) Colors.primary else Colors.secondaryColor,
            fontSize = Typography.titleMedium,
        )
    }
    // The indices used by key, contentType and the item content all refer to this single snapshot
    // of the list.
    val list = suggestions()
    lazyListScope.items(
        count = list.size,
        key = { getSuggestionKey(list[it]) },
        contentType = { getSuggestionContentType(list[it]) }
    ) { index ->
        val item = list[index]

        SuggestionItem(
            modifier = Modifier,
            suggestion = item,
            onChooseSuggestion = onChooseSuggestion,
            suggestionItemHeight = suggestionItemHeight
        )
    }

    lazyListScope.item {
        Spacer(modifier = Modifier.width(Spacing.small))
    }
}

fun getSuggestionKey(it: SearchSuggestion): Any = it.id
/**
 * Every suggestion reports the same content type, so compositions can be reused between any
 * suggestions.
 */
fun getSuggestionContentType(it: SearchSuggestion): Any = "suggestion"
