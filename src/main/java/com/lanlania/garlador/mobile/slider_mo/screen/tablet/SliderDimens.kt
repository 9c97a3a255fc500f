/*
 * Holds the fixed sizes, spacings and the shared rounded shape used to lay out the tablet slider
 * pages.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

class SliderDimens {
	val screenSize = IntSize(1920, 900)
	val contentPadding = 20.dp
	val itemSpacing = 12f
	val smallSpacing = 10f
	val itemHeight = 60f
	/**
	 * Tied to contentPadding, so changing that padding also changes the corner rounding of
	 * cornerShape.
	 */
	val cornerRadius = contentPadding
	val horizontalPadding = 26.dp
	val cornerShape = RoundedCornerShape(cornerRadius)
	val borderWidth = 2.dp
	// Not known; plain defaults in the style of the values above.
	val spaceFromHeaderToBanner = 16.dp
	val spaceFromBottom = 12.dp
	val dotSize = 8.dp
	val spaceBetweenDots = 6.dp
}
