package com.garlador.model.media.enums

import s7.b_2

/**
 * Each b_2 string repeats its constant's name exactly, letter for letter.
 */
enum class PurchasableMovieStatusType {
    @b_2("CommingSoon")
    CommingSoon,
    @b_2("Screening")
    Screening,
    @b_2("EndOfSale")
    EndOfSale,
    @b_2("PlayInGarlador")
    PlayInGarlador,
    @b_2("None")
    None
}
