package com.garlador.model.media

import s7.b_2

/**
 * campaignId is nullable, so callers must check it before use.
 */
data class QuestionCampaignModel(
    @b_2("campaignId")
    val campaignId: Long?
)
