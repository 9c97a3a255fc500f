package com.garlador.repository.menu.model

/**
 * Treats a null display type as Row, the same as the model's default.
 */
fun PageItemDisplayType?.getOrDefault() = this ?: PageItemDisplayType.Row
