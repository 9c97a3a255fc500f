/*
 * Wraps an optional Media group read from the JSON key Media.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class Groups(
    @SerializedName("Media")
    val media: Media?
)
