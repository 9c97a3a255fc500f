/*
 * Holds a new mutable list and an insertion-ordered map for each instance.
 */
package state

import java.util.ArrayList
import java.util.LinkedHashMap

class CollectionHolder() {
    val items = ArrayList<Any>()
    val entries = LinkedHashMap<Any, Any>()

    constructor(value: String) : this()
}
