package gesture

/** A value from 0 to 1 that a slide gesture reads and sets (volume, brightness). */
interface Float_Controller {
    fun value(): Float
    fun setValue(newValue: Float)
    /** Re-reads the value from its source before a new slide starts. */
    fun reset()
}
