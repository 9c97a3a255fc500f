/*
 * Pairs a name-to-index map and optional path parts with a mutable collected list that starts
 * empty.
 */
package app.paths

import app.template.TemplateBase
import java.util.ArrayList
import java.util.LinkedHashMap

class PathCollector(
    val indexByName: LinkedHashMap<String, Int>,
    val parts: Array<String>?
) : TemplateBase(27) {

    val collected = ArrayList<Any>()
}
