/*
 * Captures every argument of MediaQuestionAnswersKt.CountdownProgress and replays the call when
 * invoked with two arguments. p1 is cast to androidx.compose.runtime.h_2 and passed through.
 */
package com.lanlania.garlador.mobile.fragments.media_question;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.text.G_2;

import dc.p_2;

import kotlin.q_2;

public final class MediaQuestionContentLambda implements p_2 {
    public final androidx.compose.ui.h_2 modifier;
    public final long backgroundColor;
    public final float horizontalPadding; public final float verticalPadding;
    public final long titleColor; public final long subtitleColor;
    public final dc.a_2 onClick;
    public final G_2 titleStyle; public final G_2 subtitleStyle;
    public final String text;
    public final long textColor;
    public final int changedFlags;
    /**
     * Passed to R0_2.a unchanged, unlike changedFlags, which has its low bit set first.
     */
    public final int defaultFlags;

    public MediaQuestionContentLambda(androidx.compose.ui.h_2 modifier, long backgroundColor, float horizontalPadding, float verticalPadding, long titleColor, long subtitleColor, dc.a_2 onClick, G_2 titleStyle, G_2 subtitleStyle, String text, long textColor, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.horizontalPadding = horizontalPadding; this.verticalPadding = verticalPadding;
        this.titleColor = titleColor; this.subtitleColor = subtitleColor;
        this.onClick = onClick;
        this.titleStyle = titleStyle; this.subtitleStyle = subtitleStyle;
        this.text = text;
        this.textColor = textColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i;
        ((Integer) p2).getClass();
        // p2 is cast only to fail fast on null or a non-Integer; its value is never read. With
        // changedFlags 4, the value given to R0_2.a is 5.
        i = R0_2.a(changedFlags | 1);
        int defaults = R0_2.a(defaultFlags);
        // These local copies change no values. The argument order must match CountdownProgress:
        // the two colors, the click callback, the two styles, the text and the text color.
        G_2 textStyle = titleStyle;
        G_2 textStyle2 = subtitleStyle;
        String text = this.text;
        long colorText = textColor;
        MediaQuestionAnswersKt.CountdownProgress(modifier, backgroundColor, horizontalPadding, verticalPadding, titleColor, subtitleColor, onClick, textStyle, textStyle2, text, colorText, (androidx.compose.runtime.h_2) p1, i, defaults);
        return q_2.a;
    }
}
