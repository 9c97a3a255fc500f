/*
 * Two card layouts; CollectionGridContent compares a collection's displayType string against these
 * names.
 */
package com.lanlania.garlador.mobile.collection_mo.models

enum class CollectionCardDisplayType{
    Vertical, Horizontal
}
