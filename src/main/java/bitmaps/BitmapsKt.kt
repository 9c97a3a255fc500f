/*
 * Turns a Drawable into a Bitmap of the requested size. A BitmapDrawable whose config matches, or
 * when no config is given, reuses or scales its own bitmap; anything else is drawn onto a new
 * bitmap through a Canvas.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

public fun Drawable.drawableToBitmap(
    width: Int,
    height: Int,
    config: Bitmap.Config?,
): Bitmap {
    if (this is BitmapDrawable) {
        require(bitmap != null) { "bitmap is null" }
        if (config == null || bitmap.config == config) {
            // Return the original bitmap when it already has the requested size.
            if (width == bitmap.width && height == bitmap.height) {
                return bitmap
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    // The bounds are saved so they can be put back after the drawable is drawn at 0,0 to
    // width,height.
    val rect = bounds
    val oldLeft = rect.left
    val oldTop = rect.top
    val oldRight = rect.right
    val oldBottom = rect.bottom

    val bm = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bm))
    setBounds(oldLeft, oldTop, oldRight, oldBottom)

    return bm
}

fun Drawable.drawableToBitmap(): Bitmap {
    return drawableToBitmap(intrinsicWidth, intrinsicHeight, null)
}
