/*
 * Releases the slider helper when the disposable effect that returned it leaves composition.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.runtime.DisposableEffectResult

class SliderTrailerDisposable(val helper: SliderTrailerHelper) : DisposableEffectResult {
    override fun dispose() {
        helper.release()
    }
}
