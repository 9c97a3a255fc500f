package com.lanlania.garlador.utils.extension

import admodel.AdModel
import java.util.Locale

/** A break placed at the start of the content: offset "start", zero time or "0%". */
fun AdModel.isPreRoll(): Boolean =
    when (timeOffset.trim().lowercase(Locale.ROOT)) {
        "start", "00:00:00", "00:00:00.000", "0%" -> true
        else -> false
    }

/** A break placed later in the content (a mid-roll or the "end" post-roll). */
fun AdModel.isAdBreaks(): Boolean = !isPreRoll()
