/*
 * Holds one composable lambda that draws a 24dp arrow icon. The icon is tinted with the text color
 * of the current LocalColorScheme and turned a quarter turn counterclockwise.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

object BackIconHolder {

    /**
     * The rotate(-90f) turns the drawable a quarter turn counterclockwise, so an arrow drawn
     * pointing right ends up pointing up.
     */
    val Icon2: @Composable () -> Unit = {
        val painter = painterResource(id = R.drawable.ic_expand_arrow_right_player)
        val tint = LocalColorScheme.current.textColor
        Icon(
            painter = painter,
            contentDescription = "Back button icon",
            modifier = Modifier.size(24.dp).rotate(-90f),
            tint = tint
        )
    }
}
