/*
 * Crops a bitmap to a circle whose diameter is its shorter side, centred on the source. The
 * requested size is ignored.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import imagesize.EndSubscriptionStyles
import kotlin.math.min

class CircleCropTransformation : Transformation {

    /**
     * Every circle crop transformation uses the same cache key.
     */
    override val cacheKey: String = javaClass.name

    override fun transform(input: Bitmap, size: EndSubscriptionStyles): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val minSize = min(input.width, input.height)
        val radius = minSize / 2f

        // Create an empty bitmap.
        val bitmap = Bitmap.createBitmap(minSize, minSize, input.config ?: Bitmap.Config.ARGB_8888)

        // Draw the bitmap.
        Canvas(bitmap).run {
            // The opaque circle is drawn first. SRC_IN then keeps source pixels only where that
            // circle already is, so the corners stay transparent.
            drawCircle(radius, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // The offsets centre the source. For example, a 200x100 input gives radius 50 and is
            // drawn at (-50, 0), which crops 50 pixels from each side.
            drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        }

        return bitmap
    }

    // All instances are equal.
    override fun equals(other: Any?) = other is CircleCropTransformation
    override fun hashCode() = javaClass.hashCode()
}
