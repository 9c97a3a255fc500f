/*
 * One group of results: a total count and its items.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

data class ResultItem(
    val total: Int,
    val items: List<Item>?,
)
