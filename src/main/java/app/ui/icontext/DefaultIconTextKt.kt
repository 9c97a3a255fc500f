/*
 * Shows IconText with a fixed drawable resource as its icon. As a BoxScope extension, it can only
 * be placed inside a Box.
 */
package app.ui.icontext

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun BoxScope.DefaultIconText(modifier: Modifier, text: String) {
    val painter = painterResource(2131231273)
    IconText(
        modifier = modifier,
        icon = painter,
        text = text
    )
}
