/*
 * Derives the sheet's spacings, button height, width and corner shape from the window size class
 * once, at construction, so every value stays fixed afterwards.
 */
package app.compose.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class WebViewBottomBarStyle(
	windowSizeClass: AppWindowSizeClass,
) {
	val isCompact = windowSizeClass.isCompactWindow()
	val contentArrangement = Arrangement.spacedBy(24.dp)
	val buttonArrangement = Arrangement.spacedBy(16.dp)
	val buttonHeight = 66.dp
	val titleSpacing = 24.dp
	val bodySpacing = 16.dp
	/**
	 * Compact windows stretch the sheet to full width, while other windows get a fixed 400dp
	 * width.
	 */
	val sheetModifier = if (isCompact) Modifier.fillMaxWidth(1f) else Modifier.width(400.dp)
	/**
	 * Compact windows round only the top two corners at 12dp, while other windows round all four.
	 */
	val shape =
		if (isCompact) {
			 RoundedCornerShape(
				topStart = 12.dp,
				topEnd = 12.dp,
			)
		} else {
			RoundedCornerShape(12.dp)
		}
}
