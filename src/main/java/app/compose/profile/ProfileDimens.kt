/*
 * Holds the sizes, padding, spacing and shape that the profile action sheet and its rows read. It
 * calls isCompactWindow twice to pick the sheet width and corner shape. A compact window gets a
 * full-width sheet with only its top corners rounded. Other windows get a 400dp-wide sheet rounded
 * on all corners.
 */
package app.compose.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

/**
 * windowSizeClass is a plain constructor parameter, so it is read during initialization and not
 * kept as a property.
 */
class ProfileDimens(windowSizeClass: AppWindowSizeClass) {
    val contentPadding = PaddingValues(
        start = 16.dp,
        top = 24.dp,
        end = 16.dp,
        bottom = 16.dp
    )
    val spacerWidth = 16.dp
    val verticalArrangement = Arrangement.spacedBy(8.dp)
    val sheetModifier = if (isCompactWindow(windowSizeClass))
        Modifier.fillMaxWidth()
    else
        Modifier.width(400.dp)
    val itemSpacing = 8.dp
    val iconSize = 24.dp
    /**
     * This shape is used as the sheet's clip, so the compact sheet has square bottom corners.
     */
    val shape = if (isCompactWindow(windowSizeClass))
        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    else
        RoundedCornerShape(12.dp)
}
