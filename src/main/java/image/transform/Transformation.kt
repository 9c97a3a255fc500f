/*
 * Bitmap transform contract: a cache key plus a method returning the transformed bitmap.
 */
package image.transform

import android.graphics.Bitmap
import imagesize.EndSubscriptionStyles

interface Transformation {
    val cacheKey: String

    fun transform(input: Bitmap, size: EndSubscriptionStyles): Bitmap
}
