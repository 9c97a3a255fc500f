/*
 * Stores up to four arguments and a changed mask, then replays one of six composables, picked by
 * kind, when invoked with a Composer as its first argument. Each case casts first through fourth
 * to the parameter types its composable expects, so the stored objects must match the kind or
 * invoke throws ClassCastException. The two constructors fill the same fields in different orders,
 * which lets each call site pass its arguments in its own sequence.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.mobile.appcomment.ui.CommentComposablesKt;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarDimens;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.TimePickerDialogs;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.ui.HighlightScreenPadding;
import com.lanlania.garlador.story.ui.highlight_screen.MediumHighlightScreenKt;
import app.compose.profile.DialogsKt;
import app.compose.profile.WebViewBottomBarStyle;

public final class ComposeDispatchLambda implements dc.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    /**
     * Maps arguments in declared order: callback to first, function to second, the third argument
     * to third and modifier to fourth. This is the layout CommentBar and TimePickerDialog read in
     * cases 1 and 3.
     */
    public ComposeDispatchLambda(dc.a_2 callback0, dc.l_2 function1, kotlin.Function function, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.first = callback0;
        this.second = function1;
        this.third = function;
        this.fourth = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // kind selects which composable this lambda calls
        switch (this.kind) {
            case 0:
                // Every case ORs bit 0 into changed before updateChangedFlags, e.g. 8 becomes 9,
                // so the replayed composable is forced to run rather than skip.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                dc.a_2 callback0 = (dc.a_2) this.first;
                dc.a_2 callback02 = (dc.a_2) this.third;
                // SubscriptionDialog takes the modifier and DialogDimens from fourth and second,
                // ahead of the two callbacks held in first and third.
                SubscriptionDialogKt.SubscriptionDialog((Modifier) this.fourth, (DialogDimens) this.second, callback0, callback02, (Composer) composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommentComposablesKt.CommentBar((dc.a_2) this.first, (dc.l_2) this.second, (dc.a_2) this.third, (Modifier) this.fourth, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // fourth must hold a String here, and the other constructor can only put a
                // Modifier in fourth, so this kind has to be built with the general constructor.
                ChooseAvatarKt.ChooseAvatarContent((String) this.fourth, (PagingStateSource) this.second, (dc.l_2) this.first, (ChooseAvatarDimens) this.third, (Composer) composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TimePickerDialogs.TimePickerDialog((dc.a_2) this.first, (dc.l_2) this.second, (dc.l_2) this.third, (Modifier) this.fourth, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MediumHighlightScreenKt.MediumHighlightScreen((Modifier) this.fourth, (StoryActionListener) this.second, (HighlightScreenPadding) this.first, (ImmutableHighlightUiModel) this.third, composer, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            // Every kind outside 0 to 4, including negative values, falls through to
            // WebViewBottomBar.
            default:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DialogsKt.WebViewBottomBar((Modifier) this.fourth, (WebViewBottomBarStyle) this.second, (dc.a_2) this.first, (dc.a_2) this.third, composer, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Maps the first parameter to fourth, the second to second, the third to first and the fourth
     * to third. This matches how cases 0, 2, 4 and the default pass their arguments to their
     * composables.
     */
    public ComposeDispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, int changed, int kind) {
        this.kind = kind;
        this.fourth = obj;
        this.second = obj2;
        this.first = obj3;
        this.third = obj4;
        this.changed = changed;
    }
}
