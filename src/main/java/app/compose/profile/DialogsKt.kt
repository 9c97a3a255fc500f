/*
 * Supplies two composables for a profile screen: a themed wrapper for a removal-confirmation
 * dialog and a row-style title bar. The wrapper only applies AppTheme and hands its callbacks on.
 * The title bar lays out an icon slot, the title and a second icon slot in one row, and both
 * possible icons call the same close callback.
 */
package app.compose.profile

import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

@Composable
fun removeConfirmDialog(modifier:Modifier = Modifier,style: WebViewBottomBarStyle,onRemove:() -> Unit,onDismiss:() -> Unit){
    AppTheme {
        // Arguments are positional, so the callee receives onDismiss third and onRemove fourth,
        // the reverse of this function's own parameter order.
        RemoveConfirmDialogContent(modifier,style,onDismiss,onRemove)
    }
}

@Composable
fun titleBar(title: String,close: () -> Unit, isBack: Boolean, iconSize: Dp){
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Exactly one of the two icons is drawn; the other side gets a spacer of the same iconSize
        // so both ends are equally wide and the title stays centered.
        if (!isBack) Icon(
            painter = painterResource(id = R.drawable.ic_android_24),
            contentDescription = "",
            modifier = Modifier
                .size(iconSize)
                .clickWithoutRipple(onClick = { close() }),
            tint = ColorSchemeSelector.LocalColorScheme.current.iconTintColor()
        ) else Spacer(modifier = Modifier.size(iconSize))
        // The two weight(1f) spacers split leftover width equally; e.g. a 360dp row with two 24dp
        // slots and a 100dp title leaves 212dp, so 106dp goes to each side.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = title,
            color = ColorSchemeSelector.LocalColorScheme.current.onSurfaceColor(),
            style = ResourceTextStyles.titleTextStyle(),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.weight(1f))
        if (isBack) Icon(
            painter = painterResource(id = R.drawable.ic_clear_24),
            contentDescription = "",
            modifier = Modifier
                .size(iconSize)
                .clickWithoutRipple(onClick = { close() }),
            tint = ColorSchemeSelector.LocalColorScheme.current.iconTintColor()
        ) else Spacer(modifier = Modifier.size(iconSize))
    }
}
