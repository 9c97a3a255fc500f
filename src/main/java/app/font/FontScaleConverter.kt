package app.font

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Converts between sp and dp units based on a simple Lookup Table.
 */
class FontScaleConverter
/**
 * Creates [FontScaleConverter] instance.
 *
 * @param fromSpValues Array of sp values. This array must be previously sorted precisely in
 *   ascending order.
 * @param toDpValues Array of dp values.
 */
constructor(val fromSpValues: FloatArray, val toDpValues: FloatArray) : ScaleConverter {

    // Empty tables would give interpolate nothing to index. Unequal lengths would let an index
    // into one array overrun the other.
    init {
        require(
            !(fromSpValues.size != toDpValues.size || fromSpValues.isEmpty())
        ) { "Array lengths must match and be nonzero" }
    }

    /**
     * Converts a given dp to sp.
     *
     * @param dp The dp value to convert into sp.
     * @return A float value in sp.
     */
    override fun toSp(dp: Float): Float {
        // This searches toDpValues with binarySearch, so that array must also be sorted ascending.
        return Interpolator.interpolate(dp, toDpValues, fromSpValues)
    }

    /**
     * Converts a given sp to dp.
     *
     * @param sp The sp value to convert into dp.
     * @return A float value in dp.
     */
    override fun toDp(sp: Float): Float {
        return Interpolator.interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Checks if this object is equal to another object. Two FontScaleConverter objects are
     * considered equal if their respective arrays are equal.
     *
     * @param other The object to compare this instance with.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return (Arrays.equals(fromSpValues, other.fromSpValues) &&
            Arrays.equals(toDpValues, other.toDpValues))
    }

    /**
     * Calculates the hash code of this object, based on its internal arrays.
     *
     * @return An int representing the hash code.
     */
    override fun hashCode(): Int {
        // Hashes the array contents rather than the references, so converters that are equal under
        // equals get equal hashes.
        var result: Int = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A String representing the object.
     */
    override fun toString(): String {
        return ("FontScaleConverter{" +
            "fromSpValues=" +
            fromSpValues.contentToString() +
            ", toDpValues=" +
            toDpValues.contentToString() +
            '}')
    }

    object Interpolator {
        /**
         * Interpolates a value by finding its neighbors in a sorted array with a binary search.
         * An exact match returns the corresponding y value; otherwise the value is interpolated
         * linearly between the neighbors, or scaled by the ratio of the last entries when it lies
         * beyond the table.
         *
         * @param x The input value to interpolate.
         * @param xValues An array of sorted x values used for lookup.
         * @param yValues An array of y values corresponding to xValues.
         * @return The interpolated value.
         */
        fun interpolate(x: Float, xValues: FloatArray, yValues: FloatArray): Float {
            // Taking the magnitude of the input to convert negative numbers to positive numbers
            val magnitudeX = abs(x)
            // Store the sign of the input
            val sign = sign(x)

            // Searching for the input value
            var i = xValues.binarySearch(magnitudeX)

            val ret: Float
            // With duplicate x values, binarySearch may return any one of the matching indexes.
            if (i >= 0) {
                // direct match
                ret = sign * yValues[i]
            } else {
                // Calculate insertion point
                i = -(i + 1)
                // The insertion point is the index of the first entry above magnitudeX, so
                // lowerIndex is the entry just below it.
                val lowerIndex = i - 1

                // This holds only when the insertion point is size, meaning magnitudeX is above
                // the last entry. Example: with table sp [10, 20] to dp [15, 40], x = 30 gives 40
                // / 20 * 30 = 60.
                if (lowerIndex >= xValues.size - 1) {
                    // Beyond the last entry: scale by the ratio of the last entries
                    val lastX = xValues[xValues.size - 1]
                    val lastY = yValues[xValues.size - 1]
                    // This uses x rather than magnitudeX, so the sign carries through without
                    // multiplying by sign. A last x of 0 yields 0 instead of dividing by zero.
                    ret = if (lastX != 0f) lastY / lastX * x else 0f
                } else {
                    val lowerX: Float
                    val upperX: Float
                    val lowerY: Float
                    val upperY: Float
                    // Example: with the same table, x = 5 has insertion point 0 and lies halfway
                    // between (0, 0) and (10, 15), so it gives 7.5.
                    if (lowerIndex == -1) {
                        // Below the first entry: interpolate between zero and the first entry.
                        upperX = xValues[0]
                        upperY = yValues[0]
                        lowerX = 0f
                        lowerY = 0f
                    } else {
                        // Calculate the lower and upper value by fetching the indexes below and above the
                        // insertion point.
                        lowerX = xValues[lowerIndex]
                        // Example: x = 15 lies between 10 and 20, so xRange is 0.5 and the result
                        // is (40 - 15) * 0.5 + 15 = 27.5.
                        upperX = xValues[i]
                        lowerY = yValues[lowerIndex]
                        upperY = yValues[i]
                    }
                    // xRange is the position of the input between lowerX and upperX, clamped to [0, 1].
                    // If upperX equals lowerX it is 0 to avoid dividing by 0.
                    val xRange = if (lowerX == upperX) 0f else (magnitudeX - lowerX) / (upperX - lowerX)
                    // Multiplying by sign makes negative input mirror positive input, so
                    // interpolate(-x) == -interpolate(x) inside the table.
                    ret = sign * ((upperY - lowerY) * max(0f, min(1f, xRange)) + lowerY)
                }
            }
            return ret
        }
    }
}
