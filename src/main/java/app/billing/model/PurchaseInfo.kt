/*
 * Carries one purchase record: its parsed fields, a Poolakey PurchaseState, and the raw JSON with
 * its signature, the only two fields that cannot be null.
 */
package app.billing.model

import ir.bridavio.poolakey.entity.PurchaseState

public data class PurchaseInfo(
    public val orderId: String?,
    public val purchaseToken: String?,
    public val payload: String?,
    public val packageName: String?,
    public val purchaseState: PurchaseState,
    public val purchaseTime: Long,
    public val productId: String?,
    public val originalJson: String,
    public val dataSignature: String
)
