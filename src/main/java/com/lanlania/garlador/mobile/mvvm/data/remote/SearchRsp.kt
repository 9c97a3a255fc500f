/*
 * Search reply holding totals, a page number and the result groups read from result_items.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class SearchRsp(
    val total: Int,
    val page: Int,
    @SerializedName("result_items")
    val resultItems: List<ResultItem>?
)
