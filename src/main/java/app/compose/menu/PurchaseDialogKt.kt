/*
 * Builds a purchase dropdown menu from shared pieces: a padded divider, a compact menu row with a
 * trailing icon, and the menu container itself, whose items come from purchaseDialogActions called
 * with the caller's Int callback.
 */
package app.compose.menu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AppShapes
import app.ui.compose.ColorPalette

@Composable
public fun divider(modifier: Modifier = Modifier) {
    // The padding sits outside the line, so the divider spans the width less 12 dp on each side,
    // with 6 dp of space above and below.
    val mod2 = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)
    HorizontalDivider(modifier = mod2, color = ColorPalette.blueGray)
}

/**
 * The menu does not hide itself: it shows while visible is true, and the caller has to set visible
 * to false, for example from onDismissRequest.
 */
@Composable
public fun purchaseDialog(modifier: Modifier, visible: Boolean, onDismissRequest: () -> Unit, onActionClicked: (Int) -> Unit) {
    val mod2 = modifier.width(200.dp)
    val icons1 = ColorPalette.slateBlue
    DropdownMenu(
        expanded = visible,
        onDismissRequest = onDismissRequest,
        modifier = mod2,
        shape = AppShapes.menu,
        containerColor = icons1
    ) {
        purchaseDialogActions(onActionClicked)
    }
}

@Composable
public fun actionButton(modifier: Modifier = Modifier, titleRes: Int, iconRes: Int, onClick: () -> Unit) {
    // Rows are capped at 36 dp tall; the zero vertical content padding below keeps that cap from
    // squeezing the text.
    val mod2 = modifier.heightIn(max = 36.dp)
    DropdownMenuItem(
        text = { Text(text = stringResource(titleRes)) },
        onClick = onClick,
        modifier = mod2,
        trailingIcon = { Icon(painter = painterResource(iconRes), contentDescription = null) },
        // start, top, end, bottom
        contentPadding = PaddingValues(12.dp, 0.dp, 12.dp, 0.dp)
    )
}
