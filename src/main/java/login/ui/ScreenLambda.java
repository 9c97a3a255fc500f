/*
 * Packs the arguments of one of seven composable calls into a single p_2 object, so it can be
 * invoked later with a composer and a flags value. kind picks the call, arg0 to arg3 hold its
 * arguments, and changed carries the caller's change bits. Each invoke branch casts the slots
 * back, forces bit 0 of changed, calls its composable and returns kotlin.q_2.a.
 */
package login.ui;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.h_2;

import app.live.model.SingleLiveMediaUiModel;
import app.compose.profile.WebViewScreenKt;
import app.model2.AgeRangeUiModel;
import evrilin.EvriLinKt;

import com.valronor.subscription.presentation.screen.GiftCodeDetailKt;
import com.valronor.subscription.presentation.screen.GiftCodeDetailStyle;
import com.valronor.subscription.presentation.screen.GiftCodeDetailUiModel;
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerKt;
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState;
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerStyle;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.TimeLimitScreensKt;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponentsKt2;

import dc.a_2;
import dc.l_2;
import dc.p_2;

public final class ScreenLambda implements p_2 {
    /**
     * Change bits passed through R0_2.a with bit 0 set before each call; 6 becomes 7, and 7 stays
     * 7.
     */
    public final int changed;
    /**
     * Chooses the invoke branch: 0 to 5 match the named cases, and any other value reaches the
     * WebViewWithHeaders branch.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Builds kind 1; the four values land in arg0 to arg3 in parameter order, which is the order
     * GiftCodeDetailScreen receives them in.
     */
    public ScreenLambda(h_2 modifier, GiftCodeDetailStyle giftCodeDetailStyle, GiftCodeDetailUiModel giftCodeDetailUiModel, a_2 callback, int changed) {
        this.kind = 1;
        this.arg0 = modifier;
        this.arg1 = giftCodeDetailStyle;
        this.arg2 = giftCodeDetailUiModel;
        this.arg3 = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                // In every branch, flagsArg is cast to Integer and getClass is called on it, which
                // throws if it is null or not an Integer; its value is otherwise unused.
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                a_2 callback = (a_2) this.arg3;
                a_2 otherCallback = (a_2) this.arg2;
                // Arguments go in the general constructor's parameter order, arg0, arg1, arg3,
                // arg2, so callback is that constructor's third parameter.
                LoginScreenKt.LoginScreen((h_2) this.arg0, (LoginScreenStyle) this.arg1, callback, otherCallback, composer, flags);
                return kotlin.q_2.a;
            }
            case 1: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                GiftCodeDetailUiModel giftCodeDetailUiModel = (GiftCodeDetailUiModel) this.arg2;
                a_2 callback = (a_2) this.arg3;
                GiftCodeDetailKt.GiftCodeDetailScreen((h_2) this.arg0, (GiftCodeDetailStyle) this.arg1, giftCodeDetailUiModel, callback, composer, flags);
                return kotlin.q_2.a;
            }
            case 2: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                l_2 onChange = (l_2) this.arg3;
                NumberPickerStyle numberPickerStyle = (NumberPickerStyle) this.arg2;
                // Same slot order as kind 0: onChange comes from arg3 and the style from arg2.
                NumberPickerKt.NumberPickerLayout((h_2) this.arg0, (NumberPickerState) this.arg1, onChange, numberPickerStyle, composer, flags);
                return kotlin.q_2.a;
            }
            case 3: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                String otherText = (String) this.arg1;
                a_2 otherCallback = (a_2) this.arg2;
                // The kind 3 constructor stores callback in arg3 and otherText in arg1, so this
                // call restores that constructor's parameter order.
                TimeLimitScreensKt.LimitSettings((String) this.arg0, (a_2) this.arg3, otherText, otherCallback, composer, flags);
                return kotlin.q_2.a;
            }
            case 4: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                SingleLiveStyles singleLiveStyles = (SingleLiveStyles) this.arg3;
                l_2 onClick = (l_2) this.arg2;
                // SingleLiveItem's third and fourth arguments come from arg3 and arg2, matching
                // the general constructor's third and fourth parameters.
                SingleLiveComponentsKt2.SingleLiveItem((h_2) this.arg0, (SingleLiveMediaUiModel) this.arg1, singleLiveStyles, onClick, composer, flags);
                return kotlin.q_2.a;
            }
            case 5: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.arg2;
                // The kind 5 constructor puts the modifier in arg0 and the title in arg1; EvriLin
                // gets them as its third and first arguments, matching that constructor's order.
                EvriLinKt.EvriLin((String) this.arg1, (AgeRangeUiModel) this.arg3, (h_2) this.arg0, composableLambdaImpl, composer, flags);
                return kotlin.q_2.a;
            }
            default: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = R0_2.a(this.changed | 1);
                a_2 callback = (a_2) this.arg3;
                l_2 onEvent = (l_2) this.arg2;
                // WebViewWithHeaders gets arg3 as callback and arg2 as onEvent, as the general
                // constructor's order implies.
                WebViewScreenKt.WebViewWithHeaders((h_2) this.arg0, (String) this.arg1, callback, onEvent, composer, flags);
                return kotlin.q_2.a;
            }
        }
    }

    /**
     * General constructor for kinds 0, 2, 4 and the default branch: its third parameter goes to
     * arg3 and its fourth to arg2, the order those branches read them back in. Kinds 1, 3 and 5
     * have their own constructors, whose slot layouts their branches expect.
     */
    public ScreenLambda(h_2 modifier, Object arg1, Object arg3, Object arg2, int changed, int kind) {
        this.kind = kind;
        this.arg0 = modifier;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changed = changed;
    }

    public ScreenLambda(String text, a_2 callback, String otherText, a_2 otherCallback, int changed) {
        this.kind = 3;
        this.arg0 = text;
        this.arg3 = callback;
        this.arg1 = otherText;
        this.arg2 = otherCallback;
        this.changed = changed;
    }

    public ScreenLambda(String title, AgeRangeUiModel ageRangeUiModel, h_2 modifier, ComposableLambdaImpl composableLambdaImpl, int changed) {
        this.kind = 5;
        this.arg1 = title;
        this.arg3 = ageRangeUiModel;
        this.arg0 = modifier;
        this.arg2 = composableLambdaImpl;
        this.changed = changed;
    }
}
