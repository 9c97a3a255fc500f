/*
 * Draws one selectable option as a row of right-aligned text, a spacer and, only when selected is
 * true, a check icon. Styling comes from a SelectableItemConfig, whose default colours are read
 * from LocalColorScheme during composition.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles

@Composable
fun SelectableItemView(modifier: Modifier, text: String, selected: Boolean, config: SelectableItemConfig =
    SelectableItemConfig(textStyle = ResourceTextStyles.primaryTextStyle,
        textSize = 12.sp, textColor = LocalColorScheme.current.disabledTextColor,
        textMaxLines = 1, itemSpacing = 6f.dp, iconSize = 21f.dp,
        iconTint = LocalColorScheme.current.dividerColor)) {
    // Unlike ClickableTextRow, this row neither fills the width nor handles clicks itself. The
    // caller's modifier must supply both where they are needed.
    Row(modifier = modifier
        .defaultMinSize(minHeight = DialogComponents.iconSize), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, modifier = Modifier.weight(1f), color = config.textColor,
            fontSize = config.textSize, textAlign = TextAlign.Right, overflow = TextOverflow.Ellipsis,
            maxLines = config.textMaxLines, style = config.textStyle)
        // The spacer stays even when nothing is selected, so the text always ends itemSpacing
        // short of the icon slot. Without the icon, the weighted text slot widens by iconSize.
        Spacer(Modifier.size(config.itemSpacing))
        if (selected) {
            Icon(painterResource(R.drawable.ic_select_check_on), null, Modifier
                    .size(config.iconSize),
                config.iconTint)
        }
    }
}
