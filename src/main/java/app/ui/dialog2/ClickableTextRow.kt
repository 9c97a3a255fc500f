/*
 * Draws a full-width tappable row with a leading icon, a spacer and right-aligned text, all styled
 * from the passed IconActionItemConfig. The row is at least DialogComponents.iconSize tall, and a
 * tap anywhere on it calls onClick.
 */
package app.ui.dialog2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

@Composable
fun ClickableTextRow(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int,
    config: IconActionItemConfig, onClick: () -> Unit) {
    // The click modifier comes after fillMaxWidth, so the whole row forwards taps to onClick.
    Row(modifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = DialogComponents.iconSize)
        .clickWithoutRipple(onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), contentDescription = null,
            modifier = Modifier.size(config.iconSize), tint = config.iconTint)
        Spacer(modifier = Modifier.size(config.itemSpacing))
        // weight(1f) gives the text only the width left after the icon and spacer. Long text is
        // then ellipsized after textMaxLines lines and cannot push the icon out.
        Text(text = text, modifier = Modifier.weight(1f), color = config.textColor,
            fontSize = config.textSize, textAlign = TextAlign.Right, overflow = TextOverflow.Ellipsis,
            maxLines = config.textMaxLines, style = config.textStyle)
    }
}
