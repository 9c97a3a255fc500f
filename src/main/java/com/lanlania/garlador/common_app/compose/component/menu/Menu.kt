/*
 * Shows the menu icon as a tap target that calls the given callback, with a ripple sized to the
 * icon.
 */
package com.lanlania.garlador.common_app.compose.component.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors

@Composable
fun MenuIcon(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color = AppColors.content,
    onMenuButtonClick: () -> Unit
) {
    Icon(
        modifier = modifier
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = ripple(bounded = false, radius = size),
                onClick = onMenuButtonClick
            ),
        painter = painterResource(id = R.drawable.ic_menu),
        contentDescription = stringResource(id = R.string.menu),
        tint = tint
    )
}
