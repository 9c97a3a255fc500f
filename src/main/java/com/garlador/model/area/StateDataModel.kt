package com.garlador.model.area

import s7.b_2

/**
 * The property id is tagged "stateId"; all text fields are nullable.
 */
data class StateDataModel(
    @b_2("stateId")
    val id: Int,
    @b_2("countryId")
    val countryId: Int,
    @b_2("name")
    val name: String?,
    @b_2("slug")
    val slug: String?,
    @b_2("imageUrl")
    val imageUrl: String?,
    @b_2("fullDescription")
    val fullDesc: String?,
    @b_2("shortDescription")
    val shortDesc: String?,
)
