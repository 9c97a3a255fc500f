package validation

/**
 * Length bounds for a profile name, both inclusive; callers trim the name before checking it.
 */
class NameValidator {
    val minLength: Int = 2
    val maxLength: Int = 20
}
