/*
 * Enum of purchasable movie statuses; each @SerializedName fixes the JSON string Gson reads and
 * writes, so renaming a constant keeps its wire value.
 */
package com.garlador.model.media.enums

import com.google.gson.annotations.SerializedName

enum class PurchasableMovieStatusType {
    @SerializedName("CommingSoon")
    CommingSoon,
    @SerializedName("Screening")
    Screening,
    @SerializedName("EndOfSale")
    EndOfSale,
    @SerializedName("PlayInGarlador")
    PlayInGarlador,
    @SerializedName("None")
    None
}
