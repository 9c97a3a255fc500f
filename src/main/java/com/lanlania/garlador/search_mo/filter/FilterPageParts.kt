/*
 * Draws the parts of the filter page outside the category lists: the apply button, the movie and
 * series toggles, and the production-year editor with its two number pickers. The toggles keep no
 * state and pass the requested value. The year editor holds its picks locally, keyed to the
 * category state, until apply or reset sends them out and closes it.
 */
package com.lanlania.garlador.search_mo.filter

import android.widget.NumberPicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.search_mo.R
import model.MediaTypeSelection
import model.YearRange

/** The apply button under the categories of the compact filter page. */
@Composable
fun FilterApplyButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // The button is full width and ignores taps while isEnabled is false.
    Button(
        onClick = onClick,
        enabled = isEnabled,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(text = stringResource(R.string.apply_filters))
    }
}

/** The two content types at the top of the filter page; each click passes the requested value. */
@Composable
fun MediaTypeFilterRow(
    selection: MediaTypeSelection,
    onMoviesClick: (Boolean) -> Unit,
    onSeriesClick: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each click passes the opposite of the current check, so a checked movies box sends
        // false. The caller decides which combinations are kept.
        MediaTypeItem(
            caption = stringResource(R.string.header_filter_movie_title),
            checked = selection.isMoviesChecked,
            onClick = { onMoviesClick(!selection.isMoviesChecked) },
        )
        MediaTypeItem(
            caption = stringResource(R.string.header_filter_series_title),
            checked = selection.isSeriesChecked,
            onClick = { onSeriesClick(!selection.isSeriesChecked) },
        )
    }
}

@Composable
private fun MediaTypeItem(caption: String, checked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row and the checkbox share one click, so a tap on either toggles once.
        Checkbox(checked = checked, onCheckedChange = { onClick() })
        Text(text = caption, color = LocalColorScheme.current.textColor)
    }
}

/**
 * The production-year editor: a from-year and a to-year picker over the full range; apply hands
 * both to onApply and closes, reset puts the category back to the full range and closes.
 */
@Composable
fun ProductionYearFilterContent(
    modifier: Modifier,
    category: FilterCategoryUiState.ProductionYear,
    showHeader: Boolean,
    onDismiss: () -> Unit,
    onApply: (Int, Int) -> Unit,
    onReset: (FilterCategoryUiState.ProductionYear) -> Unit,
) {
    // Keyed on category, so a new category state resets both pickers to its current range,
    // including after a reset.
    var fromYear by remember(category) { mutableIntStateOf(category.years().minYear) }
    var toYear by remember(category) { mutableIntStateOf(category.years().maxYear) }
    Column(modifier = modifier.padding(16.dp)) {
        // The header with caption and close button is optional; close only calls onDismiss and
        // applies nothing.
        if (showHeader) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = category.caption, color = LocalColorScheme.current.textColor)
                TextButton(onClick = onDismiss) { Text(text = "\u2715") }
            }
        }
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.year_from), color = LocalColorScheme.current.textColor)
            YearPicker(value = fromYear, onValueChange = { fromYear = it })
            Text(text = stringResource(R.string.year_to), color = LocalColorScheme.current.textColor)
            YearPicker(value = toYear, onValueChange = { toYear = it })
        }
        // The two picks are ordered before they are sent: a from-year later than the to-year is
        // swapped, so onApply gets the smaller year first.
        Button(
            onClick = {
                onApply(minOf(fromYear, toYear), maxOf(fromYear, toYear))
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.apply_filters))
        }
        // Reset hands back the category and closes; the local picks are dropped.
        TextButton(
            onClick = {
                onReset(category)
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.reset_filters))
        }
    }
}

@Composable
private fun YearPicker(value: Int, onValueChange: (Int) -> Unit) {
    // The factory runs once per view, so the range and wrap are set there; update runs on every
    // recomposition.
    AndroidView(
        factory = { context ->
            NumberPicker(context).apply {
                // The range is the full default range, whatever the category holds.
                minValue = YearRange.DEFAULT.minYear
                maxValue = YearRange.DEFAULT.maxYear
                // Set after the range, so the wheel stops at both ends instead of wrapping around.
                wrapSelectorWheel = false
                // The listener is set again in update, so it calls the latest onValueChange lambda
                // rather than the one captured at creation.
                setOnValueChangedListener { _, _, newValue -> onValueChange(newValue) }
            }
        },
        update = {
            it.value = value
            it.setOnValueChangedListener { _, _, newValue -> onValueChange(newValue) }
        },
    )
}
