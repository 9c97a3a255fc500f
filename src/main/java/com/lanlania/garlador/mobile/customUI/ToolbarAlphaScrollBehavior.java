/*
 * Fades a Toolbar's background, and its title if one is set, according to how far an AppBarLayout
 * in the same CoordinatorLayout has moved. e accepts only an AppBarLayout as the dependency. h
 * divides the overlap between the app bar's bottom and the toolbar's top by the scroll range,
 * clamps and inverts the result, and uses it as alpha. k also returns true for a null event.
 */
package com.lanlania.garlador.mobile.customUI;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanlania.garlador.mobile.R;

import g.h.j.a;
import g.h.t.b0;

public class ToolbarAlphaScrollBehavior extends CoordinatorLayout.c<Toolbar> {
    private int toolbarColor;
    private TextView titleView;

    public ToolbarAlphaScrollBehavior() {
    }

    public ToolbarAlphaScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarColor = a.d(context, R.color.colorPrimaryDark);
        // Alpha 0 keeps the color's RGB but makes it fully transparent.
        toolbarColor = applyAlpha(0.0f, toolbarColor);
        new ColorDrawable(toolbarColor);
    }

    // Replaces the alpha channel of the color with the ratio scaled to 0..255.
    public static int applyAlpha(float ratio, int color) {
        // Example: ratio 0.5 gives (int)127.5 = 127, and ratios outside 0..1 end up as 0 or 255.
        int alpha = (int) (ratio * 255.0f);
        alpha = Math.min(255, Math.max(0, alpha));
        // Masking clears the old alpha byte, so the addition here works the same as OR.
        return (alpha << 24) + (color & 0x00ffffff);
    }

    private int getOverlap(Toolbar toolbar, View dependency) {
        // Positive while the app bar's bottom is below the toolbar's top.
        return dependency.getBottom() - toolbar.getTop();
    }

    private float getScrollRange(Toolbar toolbar, View dependency) {
        return Math.max(dependency.getHeight(), ((AppBarLayout) dependency)
                .getTotalScrollRange()) - toolbar.getTop();
    }

    @Override
    public boolean e(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean h(CoordinatorLayout parent, Toolbar child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // Float division because the range is a float. Example: overlap 150 over range 300
            // gives 0.5, so alpha becomes 127; an overlap at or above the range clamps to 1, which
            // inverts to 0 and gives a transparent background.
            float ratio = Math.min(1, Math.max(0, getOverlap(child, dependency)
                    / getScrollRange(child, dependency)));
            ratio = 1 - ratio;
            // Changes the toolbar's own background drawable, so the toolbar needs a background.
            child.getBackground().setAlpha((int) (255 * ratio));
            if (titleView != null) {
                b0.t0(titleView, ratio);
            }
        }
        return false;
    }

    @Override
    public boolean k(CoordinatorLayout parent, Toolbar child, MotionEvent ev) {
        // A null event returns true without calling the parent.
        return ev == null || super.k(parent, child, ev);
    }
}
