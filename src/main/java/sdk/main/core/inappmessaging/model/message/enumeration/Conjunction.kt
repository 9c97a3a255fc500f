package sdk.main.core.inappmessaging.model.message.enumeration

/**
 * How the terms of a condition combine.
 */
enum class Conjunction {
    AND,
    OR
}
