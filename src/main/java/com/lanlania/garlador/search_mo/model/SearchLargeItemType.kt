/*
 * Two kinds of large search item: a cast entry or a collection.
 */
package com.lanlania.garlador.search_mo.model

enum class SearchLargeItemType {Cast,Collection}
