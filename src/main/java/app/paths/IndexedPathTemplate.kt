/*
 * Fills each {name} placeholder in template with the argument at the index that indexByName gives
 * for that name, and keeps the latest result in expanded.
 */
package app.paths

import app.template.TemplateBase
import java.util.LinkedHashMap

class IndexedPathTemplate(
    val indexByName: LinkedHashMap<String, Int>,
    val template: String,
    val index: Int
) : TemplateBase(27) {
    var expanded: String = template
        private set

    override fun expand(vararg values: Any) {
        // Starting again from template makes repeated expand calls independent; an index beyond
        // the arguments passed throws.
        expanded = template
        for ((name, idx) in indexByName) {
            expanded = expanded.replace(
                "{" + name + "}",
                values[idx].toString()
            )
        }
    }

}
