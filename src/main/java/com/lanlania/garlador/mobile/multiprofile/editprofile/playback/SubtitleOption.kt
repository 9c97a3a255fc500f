package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

import com.lanlania.garlador.mobile.multiprofile.R

/** A default subtitle a profile can choose: [code] is the form the view model keeps ("per-fa"). */
data class SubtitleOption(val code: String, val label: Int) {
    companion object {
        val all = listOf(
            SubtitleOption("per-fa", R.string.persian),
            SubtitleOption("eng-en", R.string.english),
            SubtitleOption("none", R.string._OFF)
        )
    }
}
