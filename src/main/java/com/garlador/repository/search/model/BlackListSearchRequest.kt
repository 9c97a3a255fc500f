/*
 * Carries a search query with type, paging and age range.
 */
package com.garlador.repository.search.model

data class BlackListSearchRequest(
    val type : String,
    val count : Int,
    val page : Int,
    val query : String,
    val ageRangeValue : Int

)
