/*
 * Holds fixed sizes and paddings for the actions layout, plus a width modifier picked once, when
 * the object is built, from the window size class.
 */
package app.compose

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class ActionsDimens(appWindowSizeClass: AppWindowSizeClass) {
    val imageSize = 160.dp
    val primaryTopPadding = 24.dp
    val secondaryTopPadding = 16.dp
    val horizontalPadding = 24.dp
    /**
     * Compact windows fill the full width; any other window caps the width at 600dp.
     */
    val sizeModifier = when (appWindowSizeClass.isCompactWindow()) {
        true -> Modifier.fillMaxWidth(1f)
        false -> Modifier.widthIn(max = 600.dp)
    }
}
