/*
 * Bridges a bitmap-loading callback to a suspended coroutine, resuming the held continuation with
 * the loaded bitmap wrapped together with its thumbnail region.
 */
package com.lanlania.garlador.player_common.parser

import android.graphics.Bitmap
import com.lanlania.garlador.utils.extension.resumeSafely
import kotlinx.coroutines.CancellableContinuation

class ContinuationBitmapListener(
    val continuation: CancellableContinuation<ThumbnailImage?>,
    val region: ThumbnailInfo,
) : ThumbnailCallback {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        if (bitmap == null) {
            continuation.resumeSafely(null)
        } else {
            // The region given at construction is attached to the bitmap in the resumed result.
            continuation.resumeSafely(ThumbnailImage(bitmap, region))
        }
    }
}
