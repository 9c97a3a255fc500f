/*
 * Replays a captured modifier and click callback into one of three composables chosen by kind. 0
 * gives LoginForMediaQuestionComposablesKt.LoginButton, 1 gives
 * ProfileListScreenKt.exitEditButton, and any other value gives SearchLargeScreenKt.MenuHeader.
 * Each takes flags, p1, modifier and callback in that order.
 */
package com.lanlania.garlador.mobile.fragments.media_question.login_required;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.search_mo.ui.SearchLargeScreenKt;

import dc.p_2;

import kotlin.q_2;

public final class LoginRequiredComposeLambda implements p_2 {
    public final int kind;
    public final h_2 modifier;
    public final dc.a_2 onClick;
    public final int changedFlags;

    public LoginRequiredComposeLambda(int changedFlags, int kind, h_2 modifier, dc.a_2 onClick) {
        this.kind = kind;
        this.modifier = modifier; this.onClick = onClick; this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is cast once before the switch, so a non-Integer throws whatever kind is; the later
        // intValue and getClass calls only reject null.
        Integer changed = (Integer) p2;
        int i;
        switch (kind) {
            case 0:
                changed.intValue();
                // Each branch sets the low bit of changedFlags before R0_2.a, so 2 becomes 3.
                i = R0_2.a(changedFlags | 1);
                LoginForMediaQuestionComposablesKt.LoginButton(i, (androidx.compose.runtime.h_2) p1, modifier, onClick);
                return q_2.a;
            case 1:
                changed.intValue();
                i = R0_2.a(changedFlags | 1);
                com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListScreenKt.exitEditButton(i, (androidx.compose.runtime.h_2) p1, modifier, onClick);
                return q_2.a;
            default:
                changed.getClass();
                i = R0_2.a(changedFlags | 1);
                SearchLargeScreenKt.MenuHeader(i, (androidx.compose.runtime.h_2) p1, modifier, onClick);
                return q_2.a;
        }
    }
}
