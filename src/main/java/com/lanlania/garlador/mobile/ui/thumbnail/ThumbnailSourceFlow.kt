/*
 * Adapts the player position flow into a flow of thumbnail specs sized for a target box. Each
 * position collected from the source is loaded through the helper and wrapped with the box size
 * and density. The result, or null, is forwarded downstream.
 */
package com.lanlania.garlador.mobile.ui.thumbnail

import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import com.lanlania.garlador.mobile.videoPlayer.PositionFlow
import com.lanlania.garlador.player_common.parser.ThumbnailHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThumbnailSourceFlow(
    private val source: PositionFlow,
    private val parser: ThumbnailHelper,
    private val width: Int,
    private val height: Int,
    private val density: Density,
) : Flow<ThumbnailSpec?> {
    override suspend fun collect(collector: FlowCollector<ThumbnailSpec?>) {
        // Positions are handled one at a time in the collecting coroutine, so a slow loadThumbnail
        // holds back later positions. Each value is cast to Long, and any other type throws.
        source.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val spec = parser.loadThumbnail(value as Long)?.let {
                    ThumbnailSpec(
                        image = it.bitmap.asImageBitmap(),
                        targetWidth = width,
                        targetHeight = height,
                        imageSize = it.info,
                        density = density,
                    )
                }
                // Null is forwarded as well, which lets the UI clear a stale thumbnail.
                collector.emit(spec)
            }
        })
    }
}
