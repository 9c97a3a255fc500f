/*
 * Null-tolerant helpers for PurchasableMovieStatusType: getOrNone turns null into None, and isSet
 * treats null and None alike as no status.
 */
@file:JvmName("PurchasableMovieStatusTypeKt")

package com.garlador.model.media.enums

fun PurchasableMovieStatusType?.getOrNone(): PurchasableMovieStatusType {
    return this ?: PurchasableMovieStatusType.None
}

fun PurchasableMovieStatusType.isEndOfSale(): Boolean {
    return this == PurchasableMovieStatusType.EndOfSale
}

/**
 * Returns false for both null and None, the same result as comparing getOrNone() with None.
 */
fun PurchasableMovieStatusType?.isSet(): Boolean {
    return null != this && this != PurchasableMovieStatusType.None
}
