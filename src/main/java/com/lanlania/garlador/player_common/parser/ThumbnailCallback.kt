/*
 * Lets a caller be notified when a thumbnail bitmap has been loaded.
 */
package com.lanlania.garlador.player_common.parser

import android.graphics.Bitmap

interface ThumbnailCallback {
    fun onBitmapLoaded(bitmap: Bitmap)
}
