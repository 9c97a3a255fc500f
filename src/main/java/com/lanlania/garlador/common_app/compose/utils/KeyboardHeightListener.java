/*
 * On each global layout, measures how much of a view the visible window frame leaves hidden, and
 * publishes that height, or 0, into an n0 state as an X.f_2.
 */
package com.lanlania.garlador.common_app.compose.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.n0;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final Rect visibleRect;
    public final int offset;
    public final X.c_2 density;
    public final n0 heightState;

    public KeyboardHeightListener(View view, Rect visibleRect, int offset, X.c_2 density, n0 heightState) {
        this.view = view;
        this.visibleRect = visibleRect;
        this.offset = offset;
        this.density = density;
        this.heightState = heightState;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visibleRect = this.visibleRect;
        View view = this.view;
        view.getWindowVisibleDisplayFrame(visibleRect);
        // E.g. a height of 2000 minus an offset of 100 gives 1900.
        int usableHeight = view.getHeight() - this.offset;
        int calculatedHeight = usableHeight - visibleRect.height();
        // Clamped to 0 when the frame is taller than the usable height.
        if (calculatedHeight < 0) {
            calculatedHeight = 0;
        }
        // Only a hidden part larger than 15% of the usable height counts as the keyboard
        float imeHeight = calculatedHeight > usableHeight * 0.15 ? density.E0(calculatedHeight) : 0;
        X.f_2 state = new X.f_2(imeHeight);
        heightState.setValue(state);
    }
}
