/*
 * Builds the action and input rows of a search bar. SearchField puts caller-supplied leading
 * content and a full-width text field in one bottom-aligned row. The query and its change callback
 * pass straight through to SearchTextField, so the caller holds the text state. SearchActions
 * places an optional menu button and an optional FilterButton side by side. FilterButton draws a
 * square button sized to the bar height and overlays a count badge at its top-end corner once any
 * filter is applied.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import badge.DefaultBadge
import buttoncolors.buttonColorsSecondary
import buttoncolors.buttonColorsTertiary
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.search_mo.R
import dimension.dimenResource
import menubutton.MenuIconButton
import numbers.formatDigits
import app.ui.SearchBarDimens
import spacer.AppSpacer

@Composable
internal fun SearchField(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChanged: (String) -> Unit,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Content is emitted before the text field, so it sits at the row's start, and the field's
        // fillMaxWidth takes only the width left over after it.
        content()
        SearchTextField(
            modifier = Modifier.fillMaxWidth(),
            query = query,
            onQueryChanged = onQueryChanged,
            enabled = enabled,
        )
    }
}

@Composable
internal fun FilterButton(
    numberOfFilterApplied: Int,
    onFilterClicked: () -> Unit,
) {
    // The top padding matches the badge's upward offset, so the raised badge lands in this padded
    // strip instead of above the Box.
    Box(
        modifier = Modifier.padding(
            top = dimenResource(id = R.dimen.default_margin_quarter),
        ),
        contentAlignment = Alignment.TopEnd,
    ) {
        ButtonWithIcons(
            modifier = Modifier.size(SearchBarDimens.barHeight),
            onClick = onFilterClicked,
            colors = if (LocalColorScheme.current.isDark) buttonColorsSecondary() else buttonColorsTertiary(),
            contentPadding = PaddingValues(vertical = dimenResource(id = R.dimen.filter_button_vertical_padding)),
            iconRes = 2132084015,
        )
        // The badge appears only for a positive count; zero or a negative value shows none. For
        // example, 3 applied filters pass "3" through formatDigits.
        if (numberOfFilterApplied > 0) {
            // The badge is shifted right by the quarter-plus margin and up by the quarter margin,
            // so it overhangs the button's top-end corner.
            DefaultBadge(
                modifier = Modifier.offset(
                    x = dimenResource(id = R.dimen.default_margin_quarter_plus),
                    y = -dimenResource(id = R.dimen.default_margin_quarter),
                ),
                text = formatDigits(numberOfFilterApplied.toString()),
            )
        }
    }
}

@Composable
internal fun SearchActions(
    numberOfFilterApplied: Int,
    modifier: Modifier = Modifier,
    showFilter: Boolean = true,
    onFilterButtonClick: () -> Unit,
    showMenu: Boolean = false,
    onMenuButtonClick: () -> Unit,
) {
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
    ) {
        // Each shown button is followed by a quarter-margin spacer, so the row always ends with a
        // gap after its last button.
        if (showMenu) {
            MenuIconButton(
                Modifier.fillMaxHeight().padding(
                    top = dimenResource(id = R.dimen.default_margin_quarter),
                ),
                20,
                onClick = onMenuButtonClick,
            )
            AppSpacer(modifier = Modifier.width(dimenResource(id = R.dimen.default_margin_quarter)))
        }
        if (showFilter) {
            FilterButton(
                numberOfFilterApplied = numberOfFilterApplied,
                onFilterClicked = onFilterButtonClick,
            )
            AppSpacer(modifier = Modifier.width(dimenResource(id = R.dimen.default_margin_quarter)))
        }
    }
}
