/*
 * Shows a horizontally scrolling strip: a leading spacer, a localized title, one SuggestionItem
 * per suggestion and a trailing spacer. The suggestions arrive as a lambda, which is read both as
 * the LaunchedEffect key and when the list is filled. When the returned list no longer equals the
 * previous one, the scroll position jumps back to the first item. Taps on a suggestion go straight
 * out through onChooseSuggestion. Edges are shaded in the theme background colour.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion

import android.os.Build
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.common.drawHorizontalScrollingShadow
import com.lanlania.garlador.search_mo.R
import model.SuggestionItem
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.DimensionUtils

/**
 * rowWidth sets the visible width, and anything past it scrolls. Index-based keys keep duplicate
 * subtitles apart; for example, two "Rain" entries get the keys "0:Rain" and "1:Rain".
 */
@Composable
internal fun SuggestionRow(
    rowWidth: Dp,
    suggestions: () -> List<SuggestionItem>,
    onChooseSuggestion: (SuggestionItem) -> Unit,
) {
    // One height is shared by the row, the title and every chip.
    val itemHeight = dimensionResource(id = R.dimen.width_170)
    val lazyRowState = rememberLazyListState()

    // Go back to the start of the row whenever the suggestions change
    LaunchedEffect(suggestions()) {
        // Keys are compared with List equality, so a new list with the same contents keeps the
        // current scroll position. Item 0 is the leading spacer.
        lazyRowState.scrollToItem(0)
    }

    val shadowWidth = dimensionResource(id = R.dimen.dp_20)
    // The shadow length is three times its width; for example, a 20dp resource gives 60dp.
    val shadowLength = dimensionResource(id = R.dimen.dp_20) * 3f
    val shadowColor = MaterialTheme.colorScheme.background

    // The spacers are list items and not padding, so they scroll away with the content.
    LazyRow(
        modifier = Modifier
            .width(rowWidth)
            .drawHorizontalScrollingShadow(shadowWidth, shadowColor, shadowLength)
            .height(itemHeight),
        state = lazyRowState,
    ) {
        item {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_10)))
        }
        item {
            // The title is an ordinary item, so it scrolls out of view along with the suggestions.
            val title = stringResource(id = R.string.suggestion_title)
            // This uses the same dark check as SuggestionItem but different colours, which sets
            // the title apart from the suggestion text.
            val titleColor =
                if (ColorSchemeSelector.LocalColorScheme.current.isDark()) ColorPalette.blueGray else ColorPalette.paleBlue
            val resources = LocalContext.current.resources
            // The dimension resource is turned into sp; from API 34 on the conversion goes through DimensionUtils
            val textSize = if (Build.VERSION.SDK_INT >= 34) {
                DimensionUtils.pxToSp(resources.getDimension(R.dimen.sp_16), resources.displayMetrics).sp
            } else {
                (resources.getDimension(R.dimen.sp_16) / resources.displayMetrics.scaledDensity).sp
            }
            Text(
                text = title,
                modifier =
                Modifier
                    .height(itemHeight)
                    .wrapContentWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.dp_10)),
                color = titleColor,
                fontSize = textSize,
            )
        }
        // Keys must be unique within the row, so the position is part of each key, and an item keeps
        // its state while its position and subtitle stay the same.
        itemsIndexed(suggestions(), key = { index, item -> "$index:${item.subtitle}" }) { _, suggestion ->
            SuggestionItem(suggestion,
                onChooseSuggestion,
                itemHeight)
        }
        // The trailing spacer mirrors the leading one, giving the end of the strip the same gap as
        // its start.
        item {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_10)))
        }
    }
}
