/*
 * Stores the arguments of one CountryCodeText call and repeats it with the Composer and a forced
 * changed mask when Compose restarts the scope. The text, callback, long value and alignment
 * element are forwarded in constructor order.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;
import kotlin.Unit;

public final class CommentTextContent implements ComposeFunction2 {
    public final String text;
    public final Callback0 onClick;
    /**
     * A raw long handed unchanged as the third argument to CountryCodeText.
     */
    public final long lineHeight;
    public final VerticalAlignElement alignElement;
    public final int flags;

    public CommentTextContent(String str, Callback0 callback0, long j, VerticalAlignElement verticalAlignElement, int i) {
        this.text = str;
        this.onClick = callback0;
        this.lineHeight = j;
        this.alignElement = verticalAlignElement;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.text;
        VerticalAlignElement verticalAlignElement = this.alignElement;
        ReportFormComponentsKt.CountryCodeText(str, this.onClick, this.lineHeight, verticalAlignElement, composer, a);
        return Unit.INSTANCE;
    }
}
