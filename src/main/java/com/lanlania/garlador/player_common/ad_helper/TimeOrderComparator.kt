/*
 * Orders timeline events by position alone, ascending; events with equal positions compare as
 * equal.
 */
package com.lanlania.garlador.player_common.ad_helper

import player.model.TimeEventModel

class TimeOrderComparator : Comparator<TimeEventModel> {
    override fun compare(
        o1: TimeEventModel,
        o2: TimeEventModel,
    ): Int {
        return compareValues(o1.position, o2.position)
    }
}
