/*
 * Tests an event by passing value and the segmentation entry under term to operator; with no
 * operator the inner result is false.
 */
@file:JvmName("PredicatesKt")

package sdk.main.core.inappmessaging.model.message

import sdk.main.core.ext.withNegate
import sdk.main.core.inappmessaging.model.message.enumeration.accepts

fun Predicates.accepts(event: EventModel) = withNegate(negate) {
    operator?.accepts(value, event.segmentation[term]) ?: false
}
