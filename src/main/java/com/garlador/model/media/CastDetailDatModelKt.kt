/*
 * Adds an emptiness check for CastDetailDatModel, which Java sees as CastDetailDatModelKt.
 */
@file:JvmName("CastDetailDatModelKt")

package com.garlador.model.media

/**
 * Returns true only when castId is zero or negative and both medias and castName are null or
 * empty; an id of 5 alone gives false.
 */
fun CastDetailDatModel.isEmptyData(): Boolean =
    castId <= 0 && medias.isNullOrEmpty() && castName.isNullOrEmpty()
