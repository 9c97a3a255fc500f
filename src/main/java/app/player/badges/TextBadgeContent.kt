/*
 * Emits the network icon, a 4dp gap and a 14sp text as siblings, which TextBadgeContent places
 * inside its Badge row.
 */
package app.player.badges

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

/**
 * There is no RowScope receiver, so the horizontal placement of the three children depends on the
 * caller's Row.
 */
@Composable
internal fun IconTextBadgeContent(text: String) {
    // The icon is fixed at 24dp. A null colorFilter keeps the drawable's own colors, and a null
    // description marks the icon as decorative.
    Image(
        painter = painterResource(id = R.drawable.network_icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = null
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = text,
        modifier = Modifier,
        style = ResourceTextStyles.primaryTextStyle.copy(
            fontSize = 14.sp
        )
    )

}
