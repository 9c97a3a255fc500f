package sdk.main.core.inappmessaging.display

/**
 * Representing the overlay background of the [IAMMessage] with configurable properties.
 *
 * @property color The color of the overlay in hexadecimal format.
 * @property opacity The opacity of the overlay, represented as a float value between 0 and 1.
 * @property dismissible Whether the overlay can be dismissed; treated as true when null.
 * @constructor Creates an instance of [Overlay] with the specified color and opacity.
 */
data class Overlay(
    private val color: String?,
    private val opacity: Float?,
    private val dismissible: Boolean? =  true,
) {

    /**
     * Null or empty falls back to "#000000". A missing "#" is added, so "ff0000" becomes
     * "#ff0000".
     */
    fun getColor(): String = when {
        color.isNullOrEmpty() -> "#000000"
        !color.startsWith("#") -> "#${color}"
        else -> color
    }

    /**
     * Null or any value outside 0..1 falls back to 0.3. Both 0 and 1 are kept.
     */
    fun getOpacity(): Float = if ((opacity == 0f || opacity != null)
        && (opacity!! >= 0f && opacity <= 1f)
    ) {
        opacity
    } else {
        0.3f
    }

    fun isDismissible(): Boolean = dismissible ?: true

    /**
     * Compares resolved values, so a null opacity equals 0.3 and a null colour equals "#000000".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Overlay) return false
        return getColor() == other.getColor()
                && getOpacity() == other.getOpacity()
                && isDismissible() == other.isDismissible()
    }

    override fun hashCode(): Int = listOf(getColor(), getOpacity() + 0f, isDismissible()).hashCode()

}
