/*
 * Holds a modifier, two further arguments and a changed mask, and on invoke replays one of six
 * composables picked by kind, passing on the Composer received as the first argument. Two
 * constructors fix kind 1 or 2 and place their arguments where those cases read them. The third
 * accepts any kind and stores obj and obj2 in first and second. Argument order varies per callee:
 * PlanDetails and TextAction take the changed flags first, while the others take them last.
 */
package com.valronor.subscription.presentation.screen;

import action.TextActionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.RemoveLimitActionKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchTextFieldKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens2;
import com.lanlania.garlador.story.StoryScreensKt;
import ui.detailinfo.InfoCardListKt;

public final class ScreenContentLambda2 implements dc.p_2 {
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Kind 2: the text goes in first and the function in second, matching the String and dc.l_2
     * casts in case 2.
     */
    public ScreenContentLambda2(Modifier modifier, String str, dc.l_2 function1, int changed) {
        this.kind = 2;
        this.modifier = modifier;
        this.first = str;
        this.second = function1;
        this.changed = changed;
    }

    /**
     * Kind 1: the callback goes in first and the graphics value in second, as case 1 reads them.
     */
    public ScreenContentLambda2(dc.a_2 callback0, Modifier modifier, androidx.compose.ui.graphics.W_2 graphic, int changed) {
        this.kind = 1;
        this.first = callback0;
        this.modifier = modifier;
        this.second = graphic;
        this.changed = changed;
    }

    /**
     * The general form: the caller must choose obj and obj2 to match the chosen case, e.g. Dimens
     * then SubscriptionUiStatus for kind 0.
     */
    public ScreenContentLambda2(int changed, int kind, Modifier modifier, Object obj, Object obj2) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = obj;
        this.second = obj2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // kind selects which composable this lambda calls
        switch (this.kind) {
            case 0:
                // Bit 0 is ORed in before updateChangedFlags, e.g. 4 becomes 5, forcing the call
                // to run rather than skip.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanComponents.PlanDetails(iUpdateChangedFlags, (SubscriptionUiStatus) this.second, composer, this.modifier, (Dimens) this.first);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RemoveLimitActionKt.RemoveLimitButton((dc.a_2) this.first, this.modifier, (androidx.compose.ui.graphics.W_2) this.second, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BlackListSearchTextFieldKt.BlackListSearchTextField((String) this.first, (dc.l_2) this.second, this.modifier, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StoryScreensKt.StoryScreen(this.modifier, (AppWindowWidthSizeClass) this.first, (dc.a_2) this.second, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // TextAction takes the flags, the composer and the modifier before the callback
                // and the text, and reads the text from first.
                TextActionKt.TextAction(iUpdateChangedFlags5, composer, this.modifier, (dc.a_2) this.second, (String) this.first);
                return kotlin.Unit.INSTANCE;
            // Every kind outside 0 to 4 reaches InfoCardList, which reads the items from first and
            // the dimensions from second.
            default:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoCardListKt.InfoCardList(this.modifier, (kc.a_2) this.first, (DetailTabDimens2) this.second, composer, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
