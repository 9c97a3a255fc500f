/*
 * Lays out the save and back actions of the advanced profile editor as one centered row of two
 * equal-width buttons. The caller supplies both click callbacks and a provider that decides
 * whether saving is allowed, and the row itself keeps no state.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.mobile.R

/**
 * The isWide flag only changes each button's width: 320dp when true and 150dp otherwise. With the
 * spacer, the pair therefore needs 640dp or 300dp plus AppDimens.buttonSpacing.
 */
@Composable
fun ButtonsRow(saveBtnEnabledProvider: () -> Boolean, modifier: Modifier, isWide: Boolean, onSaveChanges: () -> Unit, onBack: () -> Unit) {
    // The 72dp row centers the 40dp buttons vertically, which leaves 16dp above and below them.
    Row(
        modifier = modifier.height(72.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The provider is called during composition, so the save button's enabled state reflects
        // what it returns at each recomposition of this row.
        ButtonWithIcons(
            text = stringResource(id = R.string.save_changes),
            onClick = onSaveChanges,
            modifier = Modifier
                .height(40.dp)
                .width(if (isWide) 320.dp else 150.dp),
            enabled = saveBtnEnabledProvider(),
            padding = PaddingValues(
                horizontal = AppDimens.medium,
                vertical = AppDimens.small
            ),
            colors = primaryButtonColors(),
        )
        Spacer(modifier = Modifier.width(AppDimens.buttonSpacing))
        // No enabled argument is passed here, so unlike the save button, the back button does not
        // depend on saveBtnEnabledProvider.
        ButtonWithIcons(
            text = stringResource(id = R.string.back),
            onClick = onBack,
            modifier = Modifier
                .height(40.dp)
                .width(if (isWide) 320.dp else 150.dp),
            padding = PaddingValues(
                horizontal = AppDimens.medium,
                vertical = AppDimens.small
            ),
            colors = secondaryButtonColors()
        )
    }
}
