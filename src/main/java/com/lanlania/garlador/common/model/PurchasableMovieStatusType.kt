/*
 * Gson reads and writes each status by the exact string in its SerializedName, so CommingSoon must
 * keep this spelling to match the JSON.
 */
package com.lanlania.garlador.common.model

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
