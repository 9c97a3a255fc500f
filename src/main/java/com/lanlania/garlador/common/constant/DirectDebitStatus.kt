/*
 * Lists the direct debit states, from None through Canceled.
 */
package com.lanlania.garlador.common.constant

enum class DirectDebitStatus {
    None,
    Active,
    WaitForPay,
    WaitForMoney,
    Suspend,
    Canceled
}
