/*
 * Lists the two orientations, Horizontal and Vertical, that a row of items can take.
 */
package com.lanlania.garlador.media_list_mo.model

enum class RowItemsOrientation {
    Horizontal,
    Vertical
}
