package com.garlador.model.media.enums

import s7.b_2

/**
 * Each b_2 string equals its constant name, so renaming a constant leaves its b_2 value unchanged.
 */
enum class ContentPlayAbleAccessType {
    @b_2("Free")
    Free,
    @b_2("None")
    None
}
