/*
 * Replays a captured modifier and click callback into one of two composables: kind 0 calls
 * MediaQuestionAnswersKt.ActionButton, and any other kind calls
 * ProfileListScreenKt.enterEditButton. Both take flags, p1, modifier and callback in that order.
 */
package com.lanlania.garlador.mobile.fragments.media_question;

import androidx.compose.runtime.R0_2;

import dc.p_2;

import kotlin.q_2;

public final class MediaQuestionComposeLambda implements p_2 {
    public final androidx.compose.ui.h_2 modifier;
    public final dc.a_2 onClick;
    public final int changedFlags;
    public final int kind;
    /**
     * kind is stored unchecked, so every value other than 0 takes the enterEditButton branch.
     */
    public MediaQuestionComposeLambda(int changedFlags, int kind, androidx.compose.ui.h_2 modifier, dc.a_2 onClick) {
        this.kind = kind;
        this.modifier = modifier; this.onClick = onClick; this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        int i;
        switch (kind) {
            case 0:
                ((Integer) p2).intValue();
                // p2 is unboxed only to check that it is a non-null Integer. The flags passed on
                // are changedFlags with its low bit set.
                i = R0_2.a(changedFlags | 1);
                MediaQuestionAnswersKt.ActionButton(i, (androidx.compose.runtime.h_2) p1, modifier, onClick);
                return q_2.a;
            default:
                ((Integer) p2).intValue();
                i = R0_2.a(changedFlags | 1);
                com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListScreenKt.enterEditButton(i, (androidx.compose.runtime.h_2) p1, modifier, onClick);
                return q_2.a;
        }
    }
}
