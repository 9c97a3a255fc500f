/*
 * Empty dispose result, returned from effects that hold nothing to release.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
        // Nothing to release.
    }
}
