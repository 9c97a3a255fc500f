/*
 * Substitutes positional arguments into {name} placeholders of template, then stores the outcome
 * in expanded until the next expand call.
 */
package app.paths

import app.template.TemplateBase
import java.util.LinkedHashMap

class PathTemplate(
    val indexByName: LinkedHashMap<String, Int>,
    val template: String
) : TemplateBase(27) {

    var expanded: String = template
        private set

    override fun expand(vararg values: Any) {
        expanded = template
        // Replacements chain, so a value containing another name's braces gets replaced by a later
        // entry.
        for ((name, index) in indexByName) {
            expanded = expanded.replace(
                oldValue = "{" + name + "}",
                newValue = values[index].toString()
            )
        }
    }
}
