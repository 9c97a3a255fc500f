// Stand-in for Poolakey's PurchaseState (see ir.bridavio.poolakey.Payment).
package ir.bridavio.poolakey.entity

enum class PurchaseState {
    PURCHASED,
    REFUNDED
}
