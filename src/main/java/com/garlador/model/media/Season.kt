package com.garlador.model.media

import s7.b_2

/**
 * seasonOrderID is a String, so comparing two of them orders "10" before "2".
 */
data class Season(
    @b_2("seasonId")
    val seasonID: Long,
    val seasonName: String,
    @b_2("seasonOrderId")
    val seasonOrderID: String
)
