/*
 * Enumerates six direct debit states, with None declared first.
 */
package com.valronor.subscription.enum_

enum class DirectDebitStatus {
    None,
    Active,
    WaitForPay,
    WaitForMoney,
    Suspend,
    Canceled
}
