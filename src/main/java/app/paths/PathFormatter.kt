/*
 * Expands {name} placeholders by position. For example, template "/users/{id}" with {id=0} and
 * expand(42) yields "/users/42".
 */
package app.paths

import app.template.TemplateBase
import java.util.LinkedHashMap

class PathFormatter(
    val indexByName: LinkedHashMap<String, Int>,
    val template: String
) : TemplateBase(27) {
    var expanded: String = template
        private set

    override fun expand(vararg values: Any) {
        expanded = template
        // Each replace swaps every occurrence, and the names are applied in insertion order.
        for ((name, idx) in indexByName) {
            expanded = expanded.replace(
                "{" + name + "}",
                values[idx].toString()
            )
        }
    }

}
