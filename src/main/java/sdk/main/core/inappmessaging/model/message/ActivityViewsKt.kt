/*
 * Tests a view count against an ActivityViews condition, reading the value text as one integer, a
 * comma list or a start,end pair depending on the operator. The chosen result is passed through
 * withNegate along with the negate flag.
 */
package sdk.main.core.inappmessaging.model.message

import sdk.main.core.ext.withNegate
import sdk.main.core.inappmessaging.model.message.enumeration.Operator.*

infix fun ActivityViews?.accepts(
    viewCount: Int
) = withNegate(this?.negate) {
    val stringViewCount = viewCount.toString()
    val intValue = this?.value?.toIntOrNull()
    // A null receiver, a null operator and IS_NOT_EMPTY each accept every count.
    when(this?.operator) {
        null,
        IS_NOT_EMPTY -> true
        EQUAL_TO -> intValue?.equals(viewCount) == true
        NOT_EQUAL_TO -> intValue != viewCount
        // Items are compared as text, so value "1,2" matches count 2 but "1, 2" does not, because
        // of the space.
        CONTAINS, ONE_OF -> this?.value?.split(",")
                ?.contains(stringViewCount) == true
        NONE_OF -> this?.value?.split(",")
                ?.contains(stringViewCount) != true
        // A value that is not a number accepts any count
        GREATER_THAN -> intValue?.let { viewCount > it } ?: true
        GREATER_THAN_OR_EQUAL_TO -> intValue?.let { viewCount >= it } ?: true
        LESS_THAN -> intValue?.let { viewCount < it } ?: true
        LESS_THAN_OR_EQUAL_TO -> intValue?.let { viewCount <= it } ?: true
        // Bounds are inclusive, so "3,5" accepts 3, 4 and 5; a malformed pair fails BETWEEN and
        // passes NOT_BETWEEN.
        BETWEEN -> getToIntRange(value = this?.value)?.contains(viewCount) == true
        NOT_BETWEEN -> getToIntRange(value = this?.value)
                ?.contains(viewCount) != true
        MATCHES_REGEX, ENDS_WITH, STARTS_WITH -> false
    }
}

// Parses "start,end" into an inclusive range, or null if it is not two integers
private fun getToIntRange(value: String?): IntRange? = value
        ?.split(",")
        ?.takeIf { it.size == 2 }
        ?.let {
            val start = it[0].toIntOrNull() ?: return null
            val end = it[1].toIntOrNull() ?: return null
            start..end
        }
