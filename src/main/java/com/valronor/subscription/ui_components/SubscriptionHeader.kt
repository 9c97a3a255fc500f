/*
 * Lays out one full-width row containing the back icon button, a flexible spacer and then the
 * caller's actions, all centred vertically. PlansTopBarContent fills the actions with its login or
 * status button.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valronor.subscription.R

/**
 * The subscription pages' header: the back button at the start, the actions at the end.
 */
@Composable
fun SubscriptionHeader(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The icon's content description comes from a string resource, so accessibility services
        // announce the button as back.
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(R.drawable.ic_arrow_back_black_24dp), contentDescription = stringResource(R.string.back))
        }
        // The weight-1 spacer takes all the width the button and actions leave, which pushes the
        // actions to the end edge whatever their size.
        Spacer(modifier = Modifier.weight(1f))
        actions()
    }
}
