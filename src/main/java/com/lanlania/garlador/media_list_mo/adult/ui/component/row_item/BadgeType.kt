package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

/**
 * The badge kinds a row item can show.
 */
enum class BadgeType {
    Free,
    ComingSoon
}
