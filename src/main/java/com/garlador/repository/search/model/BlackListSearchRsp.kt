/*
 * Search reply parsed by Gson; flag, total, page and result items may be null.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class BlackListSearchRsp(
    @SerializedName("is_succeed")
    val isSucceed: Boolean?,
    val total: Int?,
    val page: Int?,
    @SerializedName("result_items")
    val resultItems: List<ResultItems>?
)
