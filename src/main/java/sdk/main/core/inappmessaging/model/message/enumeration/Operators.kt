package sdk.main.core.inappmessaging.model.message.enumeration

/**
 * Comparison that a term or predicate applies to a value (see accepts in Operator.kt).
 */
enum class Operator {
    EQUAL_TO,
    NOT_EQUAL_TO,
    IS_NOT_EMPTY,
    ONE_OF,
    NONE_OF,
    STARTS_WITH,
    ENDS_WITH,
    MATCHES_REGEX,
    CONTAINS,
    LESS_THAN,
    LESS_THAN_OR_EQUAL_TO,
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL_TO,
    BETWEEN,
    NOT_BETWEEN
}
