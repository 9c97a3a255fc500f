/*
 * Composition lambda with two kinds, fixed by which constructor runs: kind 0 calls
 * ComposeUiHelpers.ProvideContentColorAndStyle with a color, text style and content, kind 1 calls
 * LiveBrowserItems.showImage with a modifier, string and color. Either way the stored changed mask
 * gets bit 0 set and passes through R0_2.a, and the composer comes from the call.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.R0_2;

import app.ui.util.ComposeUiHelpers;

import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserItems;

import functions.ComposeFunction2;

import kotlin.q_2;

public final class k0_2 implements ComposeFunction2 {
    public final int a;
    /**
     * e and f hold different types per kind: text style and content for kind 0, modifier and
     * string for kind 1.
     */
    public final Object f;
    public final long c;
    public final int d;
    public final Object e;

    public k0_2(androidx.compose.ui.h_2 modifier, String content, long contentColor, int changed) {
        this.a = 1;
        this.e = modifier;
        this.f = content;
        this.c = contentColor;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.h_2 composerInstance = (androidx.compose.runtime.h_2) composer;
        switch (this.a) {
            case 0:
                ComposeUiHelpers.ProvideContentColorAndStyle(this.c, (androidx.compose.ui.text.G_2) this.e, (ComposeFunction2) this.f, composerInstance, R0_2.a(this.d | 1));
                return q_2.a;
            default:
                // showImage takes its arguments in another order: mask first, then color,
                // composer, modifier and string.
                LiveBrowserItems.showImage(R0_2.a(this.d | 1), this.c, composerInstance, (androidx.compose.ui.h_2) this.e, (String) this.f);
                return q_2.a;
        }
    }

    public k0_2(long contentColor, androidx.compose.ui.text.G_2 textStyle, ComposeFunction2 content, int changed) {
        this.a = 0;
        this.c = contentColor;
        this.e = textStyle;
        this.f = content;
        this.d = changed;
    }
}
