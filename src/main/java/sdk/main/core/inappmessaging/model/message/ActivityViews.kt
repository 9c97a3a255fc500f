/*
 * Holds one view-count condition: an operator, its value text, a negate flag and a data type, with
 * a hand-built toString.
 */
package sdk.main.core.inappmessaging.model.message

import sdk.main.core.inappmessaging.model.message.enumeration.Operator

data class ActivityViews(

    var negate: Boolean = false,
    var operator: Operator? = null,
    var value: String? = null,
    var dataType: String? = null

) {
    /**
     * With defaults this gives ActivityViews(negate=false, operator=null, value=null,
     * dataType=null).
     */
    override fun toString(): String {
        val sb = StringBuilder("ActivityViews(")
        sb.append("negate=").append(negate)
        sb.append(", operator=").append(operator)
        sb.append(", value=").append(value)
        sb.append(", dataType=").append(dataType)
        return sb.append(')').toString()
    }
}
