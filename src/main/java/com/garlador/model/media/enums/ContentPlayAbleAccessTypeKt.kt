/*
 * Extension that is true only when the access type equals Free; Java callers reach it through
 * ContentPlayAbleAccessTypeKt.
 */
@file:JvmName("ContentPlayAbleAccessTypeKt")

package com.garlador.model.media.enums

fun ContentPlayAbleAccessType.isFree(): Boolean {
    return this == ContentPlayAbleAccessType.Free
}
