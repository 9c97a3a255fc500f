/*
 * Checks an EventModel against a CustomEvent by combining each term's verdict with AND or OR.
 */
package sdk.main.core.inappmessaging.model.message

import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction

fun CustomEvent.accepts(event: EventModel): Boolean {
    // A null conjunction or null terms list rejects every event.
    val conjunction = conjunction ?: return false
    val terms = terms
    return when(conjunction) {
        Conjunction.AND -> terms?.all { it.accepts(event) } == true
        Conjunction.OR -> terms?.any { it.accepts(event) } == true
    }
}
