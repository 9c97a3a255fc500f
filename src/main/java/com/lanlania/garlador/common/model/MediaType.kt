/*
 * Enumerates eleven media kinds as plain constants without attached values.
 */
package com.lanlania.garlador.common.model

enum class MediaType {
    Index,
    Movies,
    KidsMovies,
    Series,
    KidsSeries,
    kid,
    Category,
    Latest,
    Live,
    SeriesCategoryGroup,
    MovieCategoryGroup
}
