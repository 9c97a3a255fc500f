/*
 * Undoes the registration made in scrollState by removing the listener from the pager on dispose.
 */
package com.lanlania.garlador.common_app.compose.component.pager_indicator

import androidx.compose.runtime.DisposableEffectResult
import androidx.viewpager.widget.ViewPager

internal class ScrollStateDisposable(
    private val view: ViewPager,
    private val listener: ScrollStateListener
) : DisposableEffectResult {

    override fun dispose() {
        view.removeOnPageChangeListener(listener)
    }
}
