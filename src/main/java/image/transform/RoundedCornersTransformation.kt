/*
 * Scales a bitmap to a target size with fill-and-centre cropping, then paints it through a
 * rounded-rectangle path that has a separate radius for each corner. transform first picks the
 * output dimensions. It then builds a matrix that scales and centres the source, attaches that
 * matrix to a bitmap shader, and fills the path with the shader so only pixels inside the rounded
 * rectangle are drawn. Radii are checked at construction, and cacheKey, equals and hashCode all
 * derive from the four radii.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import coil.decode.DecodeUtils
import coil.size.Scale
import imagesize.Dimension
import imagesize.EndSubscriptionStyles
import kotlin.math.roundToInt

/**
 * A transformation that rounds the corners of an image. Respects the source image's aspect ratio.
 *
 * @property topLeftRadius Top left radius in pixels.
 * @property topRightRadius Top right radius in pixels.
 * @property bottomLeftRadius Bottom left radius in pixels.
 * @property bottomRightRadius Bottom right radius in pixels.
 */
class RoundedCornersTransformation(
    @Px val topLeftRadius: Float,
    @Px val topRightRadius: Float,
    @Px val bottomLeftRadius: Float,
    @Px val bottomRightRadius: Float
) : Transformation {

    /** Rounds no corner. */
    constructor() : this(0f, 0f, 0f, 0f)

    /**
     * The radii are part of the key, so transformations with different corners cache apart while
     * equal ones share entries.
     */
    override val cacheKey = "${javaClass.name}-$topLeftRadius,$topRightRadius,$bottomLeftRadius,$bottomRightRadius"

    init {
        // Any negative radius throws IllegalArgumentException, while zero leaves that corner
        // square.
        require(topLeftRadius >= 0 && topRightRadius >= 0 && bottomLeftRadius >= 0 && bottomRightRadius >= 0) {
            "All radii must be >= 0."
        }
    }

    override fun transform(input: Bitmap, size: EndSubscriptionStyles): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // ORIGINAL keeps the input size, and two pixel dimensions are used exactly. Otherwise an
        // undefined side is passed as Int.MIN_VALUE, and both input sides are scaled by the one
        // multiplier, which keeps the input's aspect ratio.
        val (width, height) = if (size == EndSubscriptionStyles.ORIGINAL) {
            input.width to input.height
        } else if (size.width is Dimension.Pixels && size.height is Dimension.Pixels) {
            (size.width as Dimension.Pixels).px to (size.height as Dimension.Pixels).px
        } else {
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth = input.width,
                srcHeight = input.height,
                dstWidth = (size.width as? Dimension.Pixels)?.px ?: Int.MIN_VALUE,
                dstHeight = (size.height as? Dimension.Pixels)?.px ?: Int.MIN_VALUE,
                scale = Scale.FILL
            )
            (multiplier * input.width).roundToInt() to (multiplier * input.height).roundToInt()
        }

        val output = Bitmap.createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        // Starts from a fully transparent canvas, so everything outside the path stays empty.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)

        val matrix = Matrix().apply {
            // FILL picks a multiplier that covers both output sides, and the overflow is split
            // evenly. For example, a 100x50 input into 50x50 scales by 1, giving dx -25 and dy 0,
            // so 25 pixels are cut from each side.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth = input.width,
                srcHeight = input.height,
                dstWidth = width,
                dstHeight = height,
                scale = Scale.FILL
            ).toFloat()
            val dx = (width - input.width * multiplier) / 2
            val dy = (height - input.height * multiplier) / 2
            setTranslate(dx, dy)
            // preScale is applied before the translation, so the source is scaled first and then
            // shifted by dx and dy in output pixels.
            preScale(multiplier, multiplier)
        }

        // CLAMP repeats the edge pixels wherever the scaled image does not reach.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(matrix)
        }

        // Draw the rounded corners
        canvas.drawPath(
            Path().apply {
                // Radii are given as x,y pairs clockwise from top-left, which is why bottom-right
                // comes before bottom-left.
                addRoundRect(
                    RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
                    floatArrayOf(
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                    ), Path.Direction.CW
                )
            }, paint
        )

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RoundedCornersTransformation &&
                topLeftRadius == other.topLeftRadius &&
                topRightRadius == other.topRightRadius &&
                bottomLeftRadius == other.bottomLeftRadius &&
                bottomRightRadius == other.bottomRightRadius
    }

    override fun hashCode(): Int {
        // Combines the four radii with the usual 31 multiplier, in the same order that equals
        // compares them.
        var result = topLeftRadius.hashCode()
        result = 31 * result + topRightRadius.hashCode()
        result = 31 * result + bottomLeftRadius.hashCode()
        result = 31 * result + bottomRightRadius.hashCode()
        return result
    }
}
