/*
 * Checks a ScreenUnion against ActivityNames by combining each term's verdict with AND or OR.
 */
package sdk.main.core.inappmessaging.model.message

import sdk.main.core.ScreenUnion
import sdk.main.core.inappmessaging.model.message.enumeration.Conjunction

fun ActivityNames.doesScreenCompliesTo(
    screenUnion: ScreenUnion
): Boolean {
    // Unlike ActivityData and CustomEvent, a null conjunction falls back to AND, so an empty terms
    // list matches any screen.
    val conjunction = this.conjunction ?: Conjunction.AND

    val terms = terms
    return when(conjunction) {
        Conjunction.AND -> terms.all { it.doesScreenCompliesTo(screenUnion) }
        Conjunction.OR -> terms.any { it.doesScreenCompliesTo(screenUnion) } && terms.isNotEmpty()
    }
}
