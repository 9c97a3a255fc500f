package com.lanlania.garlador.media_list_mo.adult.ui.component.row

/** Generate the key for items from their index and value. */
class GeneralMediaRowItemKey(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        // Throws for an index outside items. key receives both the index and the item.
        return key(index, items[index])
    }
}
