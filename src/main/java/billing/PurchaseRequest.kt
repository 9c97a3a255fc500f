/*
 * Carries a product id along with an optional payload and an optional dynamic price token.
 */
package billing

data class PurchaseRequest(
    val productId: String,
    val payload: String?,
    val dynamicPriceToken: String?,
)
