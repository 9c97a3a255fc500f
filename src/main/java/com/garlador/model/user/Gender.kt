package com.garlador.model.user

import s7.b

/**
 * Reordering constants changes their ordinal but not order, so keep order values stable.
 */
enum class Gender(val order: Int) {
    @b("None")
    None(0),
    @b("Female")
    Female(1),
    @b("Male")
    Male(2)
}
