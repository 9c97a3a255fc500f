package com.garlador.model.directdebit

/**
 * Maps a null receiver to ContractErrorType.None so callers never branch on null.
 */
fun ContractErrorType?.getOrNone() = this ?: ContractErrorType.None
