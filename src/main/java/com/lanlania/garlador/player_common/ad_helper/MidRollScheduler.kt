/*
 * Builds timeline entries for one mid-roll break. The break event carries its ad model, and the
 * earlier tag-request event carries that break event. A consumer can therefore reach the ad model
 * from the request through two extraValue steps.
 */
package com.lanlania.garlador.player_common.ad_helper

import admodel.AdModel
import com.lanlania.garlador.common.constant.TimeEvent
import player.model.TimeEventModel

class MidRollScheduler {

    var lastMidRollTime: Long = -1L

    companion object {
        // Adds the mid-roll event and, 10 seconds ahead of it, the request for its ad tag.
        fun addMidRollEvents(
            builder: MutableList<TimeEventModel>,
            position: Long,
            extraValue: AdModel,
        ) {
            val middleRollAd =
                TimeEventModel(
                    position,
                    TimeEvent.MIDDLE_ROLE_ADVERTISEMENT,
                    extraValue,
                )
            // The time is clamped at zero, so a break at 4000 ms gets its tag request at 0 rather
            // than -6000.
            builder.add(
                TimeEventModel(
                    (position - 10_000).coerceAtLeast(0L),
                    TimeEvent.MID_ROLE_AD_TAG_REQUEST,
                    middleRollAd,
                ),
            )
            builder.add(middleRollAd)
        }
    }
}
