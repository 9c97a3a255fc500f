/*
 * Replays one of two composable calls from captured fields: kind 0 calls
 * MediaQuestionAnswersKt.SkipButton with button colors and a callback, and any other kind calls
 * StoryScreensKt.StoryCard with two Strings.
 */
package com.lanlania.garlador.mobile.fragments.media_question;

import androidx.compose.runtime.R0_2;

import dc.p_2;

import kotlin.q_2;

public final class MediaQuestionScreenLambda implements p_2 {
    public final Object subject;
    public final androidx.compose.ui.h_2 modifier;
    public final Object extra;
    /**
     * The two ints swap roles by kind. For SkipButton, changedFlags gets its low bit set and
     * defaultFlags passes unchanged. For StoryCard, changedFlags goes as a plain int and
     * defaultFlags gets the low bit.
     */
    public final int changedFlags; public final int defaultFlags;
    public final int kind;

    /**
     * The casts happen only at invoke, so a subject or extra of the wrong type for kind throws
     * ClassCastException then.
     */
    public MediaQuestionScreenLambda(androidx.compose.ui.h_2 modifier, Object subject, Object extra, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier; this.subject = subject; this.extra = extra; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                ((Integer) p2).getClass();
                int i = R0_2.a(changedFlags | 1);
                MediaQuestionAnswersKt.SkipButton(modifier, (com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors2) subject, (dc.a_2) extra, (androidx.compose.runtime.h_2) p1, i, defaultFlags);
                return q_2.a;
            default:
                ((Integer) p2).getClass();
                i = R0_2.a(defaultFlags | 1);
                com.lanlania.garlador.story.StoryScreensKt.StoryCard(modifier, (String) subject, (String) extra, changedFlags, (androidx.compose.runtime.h_2) p1, i);
                return q_2.a;
        }
    }
}
