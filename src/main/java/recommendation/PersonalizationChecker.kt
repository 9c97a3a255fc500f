package recommendation

/**
 * Whether the user allows personalized recommendations; sent with each recommendation action.
 */
interface PersonalizationChecker {
    fun isEnabled(): Boolean
}
