package com.lanlania.garlador.media_list_mo.adult.ui.component.row

/** Set item content type for the list; every item has the null content type. */
class GeneralMediaRowItemType(
    val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The value is discarded, but the read still throws for an index outside items.
        items[index]
        return null
    }
}
