/*
 * Lays out the filter screen's header as one row, with the back button or a spacer plus the title
 * grouped at the start and a "clear all" text action at the end. Arrangement.SpaceBetween pushes
 * the two groups to opposite edges. The clear-all state comes from clearAllEnabledProvider, and
 * its one value sets both the text color and whether taps are accepted. Back and clear-all clicks
 * are only forwarded to the caller's lambdas.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppSpaces
import com.lanlania.garlador.common_app.compose.theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.ThemeColors
import com.lanlania.garlador.search_mo.R

@Composable
internal fun FilterTopBar(
    onClearAllFiltersClick: () -> Unit,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    clearAllEnabledProvider: () -> Boolean,
    modifier: Modifier = Modifier
) {
    // Using the same value for color and enabled keeps the look of "clear all" in step with
    // whether it reacts to taps.
    val clearAllEnabled = clearAllEnabledProvider()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (showBackButton) {
                IconButton(onClick = onBackClick) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null
                    )
                }
            } else {
                // When no back button is shown, this fixed-width spacer keeps the title from
                // sitting flush against the start edge.
                Spacer(modifier = Modifier.width(AppSpaces.topBarStartSpace))
            }
            Text(
                text = stringResource(id = R.string.filter_search_filter),
                color = ThemeColors.textPrimary,
                style = AppTypography.BodyXSMedium
            )
        }
        // "Clear all" is plain clickable text: indication = null removes the press ripple, and the
        // remembered interaction source lives across recompositions. When clearAllEnabled is false
        // the text turns AppColors.textDisabled and taps are ignored, so onClearAllFiltersClick is
        // never called.
        Text(
            text = stringResource(id = R.string.filter_search_clear_all),
            color = if (clearAllEnabled) colorResource(id = R.color.primary) else AppColors.textDisabled,
            fontWeight = FontWeight.SemiBold,
            style = AppTypography.H8,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = clearAllEnabled,
                onClick = onClearAllFiltersClick
            )
        )
    }
}
