/*
 * Contract for content drawn through a CacheDrawScope and also drawn into a graphics layer.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

interface CacheDrawer {
    fun onCacheDraw(scope: CacheDrawScope): DrawResult

    fun drawContent(scope: androidx.compose.ui.graphics.GraphicsLayerScope)
}
