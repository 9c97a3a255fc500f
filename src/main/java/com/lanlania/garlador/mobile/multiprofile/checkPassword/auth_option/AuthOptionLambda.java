/*
 * One callable shared by two composables and chosen by kind: the first constructor sets kind 0,
 * and invoke then re-runs AuthenticationOptionsKt.AuthOptionItem, while the second sets kind 1 and
 * invoke re-runs EpisodeListComposables.TitledSection. The fields content and block have loose
 * types so each constructor can store its own argument types. invoke casts them back in each
 * branch.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Function;
import kotlin.Unit;

import composables.EpisodeListComposables;

public final class AuthOptionLambda implements ComposeFunction2 {

    // Selects which composable this lambda restarts.
    public final int kind;

    /**
     * For kind 0 this holds the change flags; for kind 1 it is an extra int passed unchanged as
     * TitledSection's last argument.
     */
    public final int flags;

    public final Modifier modifier;

    public final Object content;

    /**
     * For kind 0 this is an ordinary int argument of AuthOptionItem; for kind 1 it holds the
     * change flags.
     */
    public final int changed;

    public final String title;

    public final Function<?> block;

    public AuthOptionLambda(Modifier modifier, AuthOptionsDimens content, int changed, String title, Callback0 block, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.title = title;
        this.block = block;
        this.flags = flags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                int changedFlags = R0_2.a(this.flags | 1);
                String title = this.title;
                Callback0 block = (Callback0) this.block;
                AuthenticationOptionsKt.AuthOptionItem(this.modifier, (AuthOptionsDimens) this.content, this.changed, title, block, composer, changedFlags);
                break;
            default:
                // Here changed, not flags, gets bit 0 set, because the two fields swap roles
                // between the kinds; for example, a stored changed of 2 goes to R0_2.a as 3.
                EpisodeListComposables.TitledSection(this.modifier, this.title, (ComposableLambdaImpl) this.content, (ComposableLambdaImpl) this.block, composer, R0_2.a(this.changed | 1), this.flags);
                break;
        }
        return Unit.INSTANCE;
    }

    public AuthOptionLambda(Modifier modifier, String title, ComposableLambdaImpl content, ComposableLambdaImpl block, int changed, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.title = title;
        this.content = content;
        this.block = block;
        this.changed = changed;
        this.flags = flags;
    }
}
