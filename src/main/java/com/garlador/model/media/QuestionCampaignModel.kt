/*
 * Gson-mapped wrapper carrying one nullable campaign id from the campaignId key.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

data class QuestionCampaignModel(
    @SerializedName("campaignId")
    val campaignId: Long?
)
