package com.garlador.repository.menu.model

/**
 * Treats a null display type as Row, the same as the model's default.
 */
fun PageItemDisplayType?.getOrDefault() = this ?: PageItemDisplayType.Row

/**
 * How a page item's medias are laid out: one horizontal row, or a vertical grid.
 */
enum class PageItemDisplayType {
    Row,
    Grid
}
