/*
 * Rewrites each subtitle cue so its lines begin with a left-to-right mark, then hands the rebuilt
 * list to the activity's subtitle view.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.media3.common.text.Cue

class OnCuesHandler(private val receiver: VideoPlayerActivity) :
    (List<@kotlin.jvm.JvmSuppressWildcards Cue>) -> Unit {
    override fun invoke(input: List<@JvmSuppressWildcards Cue>) {
        // Cues with null text pass through unchanged, and text that is entirely blank is kept as
        // is.
        val processedCues = input.map { cue ->
            val text = cue.text ?: return@map cue

            // Prefixes every non-blank line with a left-to-right mark
            val newText = if (text.isBlank()) text else "\u200E" + text.toString().replace("\n", "\n\u200E")
            cue.buildUpon().setText(newText).build()
        }

        // Nothing is shown when the activity has no subtitle view.
        receiver.subtitleView?.setCues(processedCues)
    }
}
