package com.lanlania.garlador.mobile.videoPlayer.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The preview shown over the seek bar while seeking; the player hides it when it resets.
 */
class SeekPreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun hide() {
        visibility = GONE
    }
}
