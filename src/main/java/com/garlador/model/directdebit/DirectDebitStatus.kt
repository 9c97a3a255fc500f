/*
 * Lists the direct-debit contract states for Gson, each constant bound by @SerializedName to a
 * JSON string spelled exactly like its name.
 */
package com.garlador.model.directdebit

import com.google.gson.annotations.SerializedName

enum class DirectDebitStatus {
    @SerializedName("None")
    None,
    @SerializedName("Active")
    Active,
    @SerializedName("Suspend")
    Suspend,
    @SerializedName("Paused")
    Paused,
    @SerializedName("PauseInFuture")
    PauseInFuture,
    @SerializedName("Reserved")
    Reserved
}
