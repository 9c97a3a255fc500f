/*
 * Builds the filter screen's top row: on the left, either a back IconButton or a Spacer of icon
 * size, then the title; on the right, a clear-all text link. The link's enabled state is read once
 * per composition from clearAllEnabledProvider. That one value sets both whether the link can be
 * clicked and its colour, so the two always agree.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.search_mo.R
import app.ui.compose.ResourceTextStyles
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

@Composable
fun FilterHeader(
    onClearAllFiltersClick: () -> Unit,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    clearAllEnabledProvider: () -> Boolean,
    modifier: Modifier,
) {
    // The provider is called here, so the value is read again whenever this composable recomposes.
    // The result feeds both the clickable and the colour below.
    val clearAllEnabled = clearAllEnabledProvider()
    // The interaction source is remembered so the same instance survives recompositions. It is
    // passed with indication = null, so taps on the link show no ripple.
    val interactionSourceEndSelect = remember { MutableInteractionSource() }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            if (showBackButton) {
                IconButton(
                    onClick = onBackClick,
                    content = { BackIconHolder.Icon2() }
                )
            } else {
                // When the back button is hidden, this keeps space at the start of the row, sized
                // by the icon_size dimension.
                Spacer(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_size))
                )
            }

            Text(
                text = stringResource(R.string.search_by_filters),
                style = ResourceTextStyles.subtitleTextStyle(),
                color = LocalColorScheme.current.disabledTextColor
            )
        }

        // When clearAllEnabled is false, the clickable is disabled, so onClearAllFiltersClick is
        // never invoked. The text is then drawn in blueGray instead of the brand primary colour.
        Text(
            text = stringResource(id = R.string.search_label_clear_all_filters),
            modifier = Modifier
                .clickable(
                    enabled = clearAllEnabled,
                    indication = null,
                    interactionSource = interactionSourceEndSelect,
                    onClick = onClearAllFiltersClick
                ),
            fontWeight = FontWeight.Medium,
            color = if (clearAllEnabled) {
                colorResource(id = R.color.brand_primary_base)
            } else {
                ColorPalette.blueGray
            },
            style = ResourceTextStyles.bodyTextStyle()
        )
    }
}
