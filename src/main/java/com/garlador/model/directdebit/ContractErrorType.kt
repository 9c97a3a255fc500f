package com.garlador.model.directdebit

/**
 * The pay-fail code of a direct-debit contract; a code the app does not know arrives as null.
 */
enum class ContractErrorType {
    None
}

/**
 * Maps a null receiver to ContractErrorType.None so callers never branch on null.
 */
fun ContractErrorType?.getOrNone() = this ?: ContractErrorType.None
