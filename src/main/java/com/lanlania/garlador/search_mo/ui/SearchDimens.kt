/*
 * Search layout sizes as plain floats: two paddings, maximum content width, sheet width.
 */
package com.lanlania.garlador.search_mo.ui

object SearchDimens {

    const val SmallPadding = 16F
    const val LargePadding = 32F

    const val ContentMaxWidth = 374F

    const val SheetWidth = 320F
}
