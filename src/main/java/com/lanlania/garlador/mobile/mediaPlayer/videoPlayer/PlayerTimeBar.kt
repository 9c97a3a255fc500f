/*
 * Subclasses f0 with a context and attribute-set constructor, adding nothing of its own.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.f0

class PlayerTimeBar(context: Context, attrs: AttributeSet?) : f0(context, attrs) {
}
