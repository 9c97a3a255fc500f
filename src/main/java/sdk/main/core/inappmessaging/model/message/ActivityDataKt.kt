/*
 * Decides whether screen data satisfies an ActivityData by combining each term's own check with
 * the conjunction.
 */
package sdk.main.core.inappmessaging.model.message

import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction

infix fun ActivityData.accepts(
    screenData: Map<String,Any?>?
): Boolean {
    // A null conjunction or null terms list rejects; an empty list passes AND but fails OR.
    val conjunction = conjunction ?: return false
    val terms = terms
    return when(conjunction) {
        Conjunction.AND -> terms?.all { it.accepts(screenData) } == true
        Conjunction.OR -> terms?.any { it.accepts(screenData) } == true
    }
}
