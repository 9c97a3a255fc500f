/*
 * Holds the API base URL parsed from the JSON key apiBaseUrl, which may be null.
 */
package com.garlador.model.config

import com.google.gson.annotations.SerializedName

data class DynamicBaseUrlDataModel
    (
    @SerializedName("apiBaseUrl")
    val url: String?
)
