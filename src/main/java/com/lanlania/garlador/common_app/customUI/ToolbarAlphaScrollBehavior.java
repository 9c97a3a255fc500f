/*
 * Ties a Toolbar to an AppBarLayout inside a CoordinatorLayout and sets the toolbar background
 * alpha from how much of the app bar remains visible. f accepts a dependency only when it is an
 * AppBarLayout, and h recomputes the alpha whenever it is called with such a dependency. The
 * background alpha is the only state changed; h always returns false.
 */
package com.lanlania.garlador.common_app.customUI;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarAlphaScrollBehavior extends CoordinatorLayout.c_2 {

    public ToolbarAlphaScrollBehavior() {
    }

    public ToolbarAlphaScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = context.getColor(2131099748);
        int alpha = Math.min(255, Math.max(0, (int) 0.0f));
        int toolbarColor = (alpha << 24) + (color & 16777215);
        new ColorDrawable(toolbarColor);
    }

    @Override
    public boolean f(
            View child,
            View dependency
    ) {
        Toolbar toolbar = (Toolbar) child;
        // Only an AppBarLayout counts as a dependency; any other view gives false.
        return dependency instanceof AppBarLayout;
    }

    // Fades the toolbar background as the app bar scrolls away.
    @Override
    public boolean h(CoordinatorLayout parent, View child, View dependency) {
        Toolbar toolbar = (Toolbar) child;
        if (dependency instanceof AppBarLayout) {
            // Distance from the toolbar top to the bottom of the app bar; it shrinks as the app
            // bar scrolls up.
            int visibleHeight = dependency.getBottom() - toolbar.getTop();
            int toolbarTop = toolbar.getTop();
            // Divides by the larger of the app bar height and its total scroll range, minus the
            // toolbar top. For example, with bottom 150, toolbar top 0 and height 300, the
            // fraction is 0.5.
            float fraction = (float) visibleHeight / (Math.max(dependency.getHeight(), ((AppBarLayout) dependency).getTotalScrollRange()) - toolbarTop);
            float minFraction = 0.0f;
            // Clamps to the range 0 to 1, then inverts. A fully visible bar (fraction 1) gives
            // alpha 0, half visible gives 255 * 0.5 = 127, and a bar scrolled away gives 255.
            fraction = 1.0f - Math.min(1.0f, Math.max(minFraction, fraction));
            toolbar.getBackground().setAlpha((int) (255 * fraction));
        }
        return false;
    }

    @Override
    public boolean k(CoordinatorLayout parent, View child, MotionEvent ev) {
        Toolbar toolbar = (Toolbar) child;
        return ev == null;
    }

}
