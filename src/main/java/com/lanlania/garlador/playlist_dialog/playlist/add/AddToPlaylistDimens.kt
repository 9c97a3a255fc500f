/*
 * Holds fixed layout values for the add-to-playlist dialog; AddToPlaylistModal reads contentWidth
 * and contentHeight and passes the instance on to the list rows.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import shapes.CornerShape
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.util2.CompatUtils

class AddToPlaylistDimens {

    val gridState: CornerShape = ShapeFactory.create(5)

    /**
     * 116f and 70f are packed into one Long, which the loading placeholder passes whole to
     * SizeKt.q.
     */
    val listItemSize: Long = CompatUtils.packFloatPair(116f, 70f)

    val listItemHorizontalPadding: Float = 16f

    val listItemSpacing: Float = 2f

    val dividerHeight: Float = 1f

    val contentWidth: Float = 360f

    val contentHeight: Float = 466f

}
