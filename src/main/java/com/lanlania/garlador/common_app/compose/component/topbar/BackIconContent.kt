/*
 * Draws the back-arrow icon for the top bar, tinted with the current theme's divider color.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

@Composable
fun BackIconContent(modifier: Modifier) {
    // Passing a null content description marks the icon as decorative to accessibility services.
    Icon(
        painter = painterResource(R.drawable.round_home_arrow),
        contentDescription = null,
        modifier = modifier,
        tint = LocalColorScheme.current.dividerColor,
    )
}
