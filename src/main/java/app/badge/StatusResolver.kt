/*
 * Single-method contract turning a SubscriptionInfo into a SubscriptionUiStatus.
 */
package app.badge

interface StatusResolver {
    fun resolve(info: SubscriptionInfo): SubscriptionUiStatus
}
