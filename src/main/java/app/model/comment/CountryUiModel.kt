/*
 * Describes a country by id, name, code and slug, with defaults for every field.
 */
package app.model.comment

data class CountryUiModel(
    val id: Int = 0,
    val name: String = "",
    val code: String = "",
    val slug: String = "",
)
