/*
 * Provides the pieces of the filter sheet: two styles of selectable row, a header built from two
 * rows, an apply button and a shared text color helper. Each row is one clickable Row with no
 * ripple, so tapping anywhere on the line triggers onClick. The checkbox or radio inside gets null
 * as its own handler and only shows state. The header hands its current FilterHeaderState to the
 * movie or series callback and leaves the state change to the caller.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.search_mo.R
import buttoncolors.primaryButtonColors
import checkbox.AppCheckbox
import filtermodel.FilterHeaderState
import app.ui.compose.ColorPalette
import theme.LocalAppColorScheme
import app.ui.compose.ResourceTextStyles

@Composable
internal fun CheckableFilterItem(
    caption: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recompositions of the row.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166662)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox sits flush with the caption, without the minimum touch target padding
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // Passing null as the change handler keeps the checkbox display-only; the Row's
            // clickable receives the tap instead.
            AppCheckbox(checked, null)
        }

        Text(
            text = caption,
            fontWeight = t_2.j,
            style = ResourceTextStyles.body,
            color = resolveTextColor()
        )
    }
}

/**
 * The enabled flag is read from isApplyBtnEnabledProvider each time this button composes, and the
 * button always spans the full width.
 */
@Composable
internal fun ApplyButton(
    onApplyFiltersClick: () -> Unit,
    isApplyBtnEnabledProvider: () -> Boolean
) {
    val btnColors = primaryButtonColors()
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onApplyFiltersClick,
        enabled = isApplyBtnEnabledProvider(),
        colors = btnColors,
        textRes = 2132083272
    )
}

@Composable
internal fun FilterHeader(
    modifier: Modifier,
    header: FilterHeaderState,
    onFilterMoviesClick: (FilterHeaderState) -> Unit,
    onFilterSeriesClick: (FilterHeaderState) -> Unit,
) {
    // The gap between the movie and series items uses spacing_m, while each item's
    // control-to-caption gap comes from its own dimension resource.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(id = R.dimen.spacing_m)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CheckableFilterItem(
            caption = stringResource(id = R.string.header_filter_movie_title),
            checked = header.isMoviesSelected,
            onClick = { onFilterMoviesClick(header) }
        )
        CheckableFilterItem(
            caption = stringResource(id = R.string.header_filter_series_title),
            checked = header.isSeriesSelected,
            onClick = { onFilterSeriesClick(header) }
        )
    }
}

@Composable
internal fun CheckboxFilterItem(
    caption: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166662)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textColor = resolveTextColor()
        // Selected and unselected colors are both the caption's text color, so only the filled dot
        // shows the state, and the radio follows dark mode just as the text does.
        RadioButton(
            selected = checked,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = textColor,
                unselectedColor = textColor
            )
        )
        Text(
            text = caption,
            fontWeight = t_2.j,
            style = ResourceTextStyles.body,
            color = resolveTextColor()
        )
    }
}

/**
 * Reads LocalAppColorScheme, so it can only be called during composition. For example, when isDark
 * is true, captions and radios use ColorPalette.textOnDark.
 */
@Composable
internal fun resolveTextColor(): Color =
    if (LocalAppColorScheme.current.isDark) ColorPalette.textOnDark else ColorPalette.textOnLight
