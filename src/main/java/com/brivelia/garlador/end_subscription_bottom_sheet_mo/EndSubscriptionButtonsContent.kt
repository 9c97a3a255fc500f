/*
 * Renders the dialog footer: a cancel button and a purchase button separated by the large spacing.
 * It is declared on RowScope, so it must be called inside a Row, as EndSubscriptionDialog does.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.R

@Composable
internal fun RowScope.EndSubscriptionButtonsContent(
    onClose: () -> Unit,
    styles: EndSubscriptionStyles,
    goToSubscription: () -> Unit,
) {
    ButtonWithIcons(
        textRes = R.string.cancel,
        onClick = onClose,
        colors = infoButtonColors(),
        modifier =
            Modifier
                .weight(1f),
    )
    Spacer(Modifier.width(styles.largeSpacing))
    ButtonWithIcons(
        textRes = R.string.purchase_subscription,
        onClick = goToSubscription,
        colors = primaryButtonColors(),
        modifier =
            Modifier
                .weight(1f),
    )
}
