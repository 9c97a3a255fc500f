/*
 * Holds one condition term: an operator compares the named term with a typed value, optionally
 * negated, with nested predicates joined by a conjunction.
 */
package sdk.main.core.inappmessaging.model.message

import java.util.ArrayList

import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction
import sdk.main.core.inappmessaging.model.message.enumeration.Operator

/**
 * Every field is mutable with a default, so an empty instance can be created and filled in
 * afterwards.
 */
data class Terms(
    var term: String? = null,
    var negate: Boolean = false,
    var operator: Operator? = null,
    var value: String? = null,
    var dataType: String? = null,
    var predicatesConjunction: Conjunction? = null,
    var predicates: ArrayList<Predicates> = arrayListOf()
)
