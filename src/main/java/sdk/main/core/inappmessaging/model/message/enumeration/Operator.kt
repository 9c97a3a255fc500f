/*
 * Decides whether a value meets a targeting condition by turning the object into a string and
 * testing it against the term's accepted value with the chosen operator. Text operators compare
 * strings directly, list operators split the accepted value on commas, and numeric and range
 * operators parse both sides as doubles, failing when either side does not parse.
 */
package sdk.main.core.inappmessaging.model.message.enumeration

import sdk.main.core.inappmessaging.model.message.Terms
import sdk.main.core.inappmessaging.model.message.enumeration.Operator.*

fun Operator?.accepts(term: Terms, obj: Any?): Boolean {
    // Only the term's value is used; the rest of the term plays no part in the check.
    return accepts(term.value, obj)
}

// Parses "min,max" into a range; null unless both parts are numbers
private fun getToDoubleRange(term: String?): ClosedFloatingPointRange<Double>? {
    // "1,2,3" has three parts and "5" has one, so both give null.
    val rangeString = term?.split(",")?.takeIf { list -> list.size == 2 } ?: return null
    val min = rangeString[0].toDoubleOrNull() ?: return null
    val max = rangeString[1].toDoubleOrNull() ?: return null

    // When min is above max, as with "9,1", the range is empty and BETWEEN rejects every value.
    return min..max
}

internal fun Operator?.accepts(acceptableValue: String?, obj: Any?): Boolean {

    // The comparison is textual, so an Int 5 gives "5" and equals "5", but a Double 5.0 gives
    // "5.0" and does not.
    val value = obj?.toString()

    // A missing operator is treated as an equality check
    return when (this ?: EQUAL_TO) {
        EQUAL_TO -> acceptableValue == value

        NOT_EQUAL_TO -> acceptableValue != value

        IS_NOT_EMPTY -> value != null && value.isNotEmpty()

        // Parts are not trimmed, so the term "a, b" does not match the value "b", because its
        // second part is " b".
        ONE_OF -> acceptableValue != null && value != null &&
                acceptableValue.split(",").contains(value)

        // As the exact negation of ONE_OF, this returns true when either the term or the value is
        // null.
        NONE_OF -> !(
                acceptableValue != null && value != null &&
                acceptableValue.split(",").contains(value)
                )

        // A null accepted value becomes "", which every non-null value starts with.
        STARTS_WITH -> value != null && value.startsWith(acceptableValue ?: "")

        ENDS_WITH -> value != null && value.endsWith(acceptableValue ?: "")

        // The whole string must match, so the pattern "a" rejects "ab".
        MATCHES_REGEX -> acceptableValue != null && Regex(acceptableValue).matches(value ?: "")

        CONTAINS -> value != null && value.contains(acceptableValue ?: "")

        LESS_THAN -> {
            // Parsing to numbers makes "3" less than "10", the reverse of string order.
            val accValue = value?.toDoubleOrNull() ?: return false
            val termValue = acceptableValue?.toDoubleOrNull() ?: return false
            accValue < termValue
        }

        LESS_THAN_OR_EQUAL_TO -> {
            val accValue = value?.toDoubleOrNull() ?: return false
            val termValue = acceptableValue?.toDoubleOrNull() ?: return false
            accValue <= termValue
        }

        GREATER_THAN -> {
            val accValue = value?.toDoubleOrNull() ?: return false
            val termValue = acceptableValue?.toDoubleOrNull() ?: return false
            accValue > termValue
        }

        GREATER_THAN_OR_EQUAL_TO -> {
            val accValue = value?.toDoubleOrNull() ?: return false
            val termValue = acceptableValue?.toDoubleOrNull() ?: return false
            accValue >= termValue
        }

        BETWEEN -> {
            // Both ends are inclusive, so "1,5" accepts "5" and "1".
            val accRange = getToDoubleRange(acceptableValue) ?: return false
            val accValue = value?.toDoubleOrNull() ?: return false
            accValue in accRange
        }

        NOT_BETWEEN -> {
            // A malformed range excludes nothing
            val accRange = getToDoubleRange(acceptableValue) ?: return true
            // With a valid range, a value that is non-numeric or null is reported as not outside
            // it.
            val accValue = value?.toDoubleOrNull() ?: return false
            accValue !in accRange
        }
    }
}
