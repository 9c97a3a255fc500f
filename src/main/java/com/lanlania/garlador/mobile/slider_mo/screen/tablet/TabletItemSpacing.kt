package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Row spacing for a tablet slide's column, and the size of the coming-soon badge.
 */
class TabletItemSpacing {
	val spacing = 12.dp
	val iconSize = DpSize(115.dp, 36.dp)
	// Size of the slide's logo image; the value is not known, a plain default.
	val logoSize = DpSize(200.dp, 80.dp)
}
