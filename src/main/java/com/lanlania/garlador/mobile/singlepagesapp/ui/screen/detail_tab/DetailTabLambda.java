/*
 * Reruns one of two composable calls, chosen by the kind set in whichever constructor built the
 * instance. Both constructors store their arguments in the same loosely typed fields, and the
 * typed invoke casts each field back to the type that constructor took. Kind 0 calls
 * DetailTabContentKt.DetailTabContent with dimensions, an n1_2 state, a content lambda and three
 * Function1 handlers. Kind 1 calls MyListScreenKt.MyListScreen with a view model, a window size
 * class and Callback0 callbacks. The casts hold only because each field is written by one
 * constructor and read by the matching branch.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.n1_2;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListScreenKt;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Function;
import kotlin.Unit;

public final class DetailTabLambda implements ComposeFunction2 {

    public final /* synthetic */ Modifier $modifier;
    /**
     * Holds a DetailTabDimens for kind 0 or a MyListViewModel for kind 1.
     */
    public final /* synthetic */ Object $configOrViewModel;
    /**
     * Holds the n1_2 state for kind 0 or the navToSignIn Callback0 for kind 1.
     */
    public final /* synthetic */ Object $stateOrSignIn;
    /**
     * Holds the ComposeFunction2 content for kind 0 or the AppWindowSizeClass for kind 1.
     */
    public final /* synthetic */ Object $contentOrWindowSize;
    public final /* synthetic */ Function1 $onAction;
    /**
     * This field and the next hold Function1 handlers for kind 0 or Callback0 callbacks
     * (navToProfileLock and cb2) for kind 1. They are typed as kotlin.Function so that both fit.
     */
    public final /* synthetic */ Function $onSelectFirstItem;
    public final /* synthetic */ Function $onSelectAction2;
    public final /* synthetic */ int $$changed;
    /**
     * Set to 0 or 1 by the constructor; any value other than 0 takes the MyListScreen branch.
     */
    public final /* synthetic */ int kind;

    // --- Constructor for composable group 0 ---
    public DetailTabLambda(Modifier modifier, DetailTabDimens dimens, n1_2 state,
        ComposeFunction2 composable, Function1 action,
        Function1 item1, Function1 item2, int changed) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$configOrViewModel = dimens;
        this.$stateOrSignIn = state;
        this.$contentOrWindowSize = composable;
        this.$onAction = action;
        this.$onSelectFirstItem = item1;
        this.$onSelectAction2 = item2;
        this.$$changed = changed;
    }

    // --- Constructor for composable group 1 ---
    public DetailTabLambda(MyListViewModel viewModel, Callback0 navToSignIn, Function1 onAction,
        AppWindowSizeClass windowSize, Modifier modifier, Callback0 navToProfileLock,
        Callback0 cb2, int changed) {
        this.kind = 1;
        this.$configOrViewModel = viewModel;
        this.$stateOrSignIn = navToSignIn;
        this.$onAction = onAction;
        this.$contentOrWindowSize = windowSize;
        this.$modifier = modifier;
        this.$onSelectFirstItem = navToProfileLock;
        this.$onSelectAction2 = cb2;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches make the same typed call; the split on kind happens in the typed invoke.
        if (this.kind == 0) {
            return invoke((Composer) p1, ((Number) p2).intValue());
        } else {
            return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    public final Object invoke(Composer composer, int i) {
        // Example: an instance from the MyListViewModel constructor has kind 1, so this test fails
        // and the else branch casts $configOrViewModel to MyListViewModel.
        if (this.kind == 0) {
            int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            DetailTabContentKt.DetailTabContent(this.$modifier, (DetailTabDimens) this.$configOrViewModel,
                (n1_2) this.$stateOrSignIn, (ComposeFunction2) this.$contentOrWindowSize, this.$onAction,
                (Function1) this.$onSelectFirstItem, (Function1) this.$onSelectAction2, composer, i2);
            return Unit.INSTANCE;
        } else {
            int i3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            // Arguments follow the second constructor's parameter order, with the view model first
            // and the modifier fifth, which differs from the kind 0 call.
            MyListScreenKt.MyListScreen((MyListViewModel) this.$configOrViewModel, (Callback0) this.$stateOrSignIn,
                this.$onAction, (AppWindowSizeClass) this.$contentOrWindowSize, this.$modifier,
                (Callback0) this.$onSelectFirstItem, (Callback0) this.$onSelectAction2, composer, i3);
            return Unit.INSTANCE;
        }
    }
}
