package com.garlador.repository.account.model

import s7.b_2

/**
 * Only id and name are required; slug, iso and code may each be null.
 */
data class CountryDataModel(

    @b_2("id")
    val id: Int,

    @b_2("name")
    val name: String,

    @b_2("slug")
    val slug: String?,

    @b_2("iso")
    val iso: String?,

    @b_2("code")
    val code: String?
)
