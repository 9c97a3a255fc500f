/*
 * Packs a modifier, two callbacks and change flags so a screen composable can be re-run later. The
 * two-argument invoke casts its first argument to the Composer and ignores the second. The mode
 * field picks CoverTrailer for 0 and LoginScreen for every other value, and both receive the same
 * stored arguments.
 */
package com.lanlania.garlador.cover_trailer_player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.fragments.media_question.login_required.LoginRequiredKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoverTrailerContentLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int mode;
    public final Modifier modifier;

    /**
     * Passed to either target composable in the same position, right after the modifier, without
     * being called here.
     */
    public final Function0 firstContent;
    public final Function0 secondContent;

    public final int flags;

    public CoverTrailerContentLambda(Modifier modifier, Function0 firstContent, Function0 secondContent, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0:
                CoverTrailerKt.CoverTrailer(
                        modifier, firstContent,
                        secondContent, (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);

                return Unit.INSTANCE;
            // Any mode other than 0, not only 1, lands here and renders LoginScreen.
            default:
                LoginRequiredKt.LoginScreen(modifier, firstContent, secondContent, (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));

                return Unit.INSTANCE;
        }

    }
}
