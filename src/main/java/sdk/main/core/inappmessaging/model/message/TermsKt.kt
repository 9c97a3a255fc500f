/*
 * Checks a Terms condition against an event, a screen title or a screen data map, passing each raw
 * result through withNegate with the term's negate flag.
 */
@file:JvmName("TermsKt")

package sdk.main.core.inappmessaging.model.message

import sdk.main.core.ScreenUnion
import sdk.main.core.ext.withNegate
import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction
import sdk.main.core.inappmessaging.model.message.enumeration.Operator
import sdk.main.core.inappmessaging.model.message.enumeration.accepts

internal fun Terms.accepts(event: EventModel): Boolean = withNegate(negate) {
    val operator = operator ?: return@withNegate false
    if (!operator.accepts(this, event.key)) return@withNegate false

    // A null conjunction counts as AND; with no predicates, AND yields true and OR yields false.
    when (predicatesConjunction ?: Conjunction.AND) {
        Conjunction.AND -> predicates.all { it.accepts(event) }
        Conjunction.OR -> predicates.any { it.accepts(event) }
    }
}

internal fun Terms.doesScreenCompliesTo(screenUnion: ScreenUnion): Boolean = withNegate(negate) {
    operator?.accepts(this, screenUnion.screenTitle) ?: return@withNegate false
}

internal fun Terms.accepts(screenData: Map<String, Any?>?): Boolean = withNegate(negate) {
    val operator = operator ?: return@withNegate false
    // A null map or a missing term key passes null to the operator.
    operator.accepts(this, screenData?.get(term))
}
