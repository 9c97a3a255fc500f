package app.ui.window

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import auth.pin.LayoutDefaults
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

/**
 * Full width on a compact window; elsewhere the form keeps the layout's default width.
 */
fun windowSizeModifier(windowSizeClass: AppWindowSizeClass): Modifier =
    if (windowSizeClass.isCompactWindow) Modifier.fillMaxWidth()
    else Modifier.width(LayoutDefaults.DEFAULT_WIDTH.dp)
