package com.lanlania.garlador.mobile.slider_mo.screen.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Holds fixed values, so marking it immutable lets Compose treat it as stable.
 */
@Immutable
internal class DefaultSlideStyles {
    val contentPadding: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(12.dp)
    val buttonSize: DpSize = DpSize(115.dp, 36.dp)
    // Size of the slide's logo image; the value is not known, a plain default.
    val logoSize: DpSize = DpSize(160.dp, 64.dp)
}
