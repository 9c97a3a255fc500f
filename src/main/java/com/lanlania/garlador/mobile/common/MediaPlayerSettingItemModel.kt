/*
 * Holds one selectable player setting as a serializable value, with an optional tag.
 */
package com.lanlania.garlador.mobile.common

import java.io.Serializable

data class MediaPlayerSettingItemModel(
    val id: String,
    val name: String,
    val isSelected: Boolean,
    val tag:String?=null
):Serializable
