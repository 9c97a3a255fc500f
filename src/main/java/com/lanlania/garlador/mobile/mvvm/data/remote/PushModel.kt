/*
 * Payload of a push message decoded from JSON: an optional PushAlert plus snake_case fields
 * identifying a post, post group or category.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any of them may be left out.
 */
data class PushModel(
    val alert: PushAlert? = null,
    @SerializedName("notification_type")
    val type: String? = null,
    @SerializedName("post_id")
    val postId: Int? = null,
    @SerializedName("post_group_id")
    val postGroupId: Int? = null,
    @SerializedName("category_id")
    val categoryId: Int? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("post_group_name")
    val postGroupName: String? = null,
    val image: String? = null,
)
