package com.lanlania.garlador.common_app.compose.component.pager_indicator

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** The pager's page and how far it has scrolled towards the next one, as Compose state. */
class PagerScrollState(position: Int, positionOffset: Float) {
    var position by mutableIntStateOf(position)
    var positionOffset by mutableFloatStateOf(positionOffset)
}
