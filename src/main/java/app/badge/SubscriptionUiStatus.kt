/*
 * Display result of a resolver; every field defaults to empty or null and action to a no-op, which
 * is what defaultStatus returns.
 */
package app.badge

data class SubscriptionUiStatus(
        val ownerName: String = "",
        val description: CharSequence = "",
        val shortDescription: CharSequence = "",
        val detailedDescription: CharSequence = "",
        val descriptionColor: Int? = null,
        val expirationTitle: CharSequence = "",
        val expirationDescription: CharSequence = "",
        val actionText: String = "",
        val action: () -> Unit = {}
)
