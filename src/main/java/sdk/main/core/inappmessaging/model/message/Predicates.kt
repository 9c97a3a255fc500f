/*
 * One condition on an event: term names a segmentation key, operator compares value with that
 * entry, and negate is passed to withNegate.
 */
package sdk.main.core.inappmessaging.model.message

import sdk.main.core.inappmessaging.model.message.enumeration.Operator

data class Predicates(
    var term: String? = null,
    var negate: Boolean = false,
    var operator: Operator? = null,
    var value: String? = null,
    var dataType: String? = null,
) {
    /**
     * Prints all five properties in declaration order.
     */
    override fun toString(): String {
        return "Predicates(" +
                "term=$term, " +
                "negate=$negate, " +
                "operator=$operator, " +
                "value=$value, " +
                "dataType=$dataType" +
                ")"
    }
}
