/*
 * Implements ComposeFunction2 as one class that calls one of five composable functions, chosen by
 * opcode. Each call receives arg0, arg1, the composer passed in as p1, and a flag word derived
 * from changed. The constructor stores four values and nothing changes them afterward, so one
 * instance repeats the same call on every invoke. invoke casts p1 to the composer type and p2 to
 * Integer. Each branch then casts arg0 and arg1 to the types its target expects and returns q_2.a.
 */
package com.lanlania.garlador.common_app.compose.utils.paging;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose;
import com.lanlania.garlador.common_app.model.ToastMessageKt;
import com.lanlania.garlador.mobile.fragments.episodesList.screen.EpisodeComponentsKt;
import com.lanlania.garlador.mobile.fragments.episodesList.screen.EpisodeItemDimen;
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreenKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreenKt;

import app.model2.BlackListSearchUiModel;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.q_2;

import kotlinx.coroutines.flow.q0_2;

// Invokes one of several composables, selected by opcode, with the two stored arguments.
public final class DispatchingComposeLambda implements ComposeFunction2 {
    /**
     * Selects the branch taken in invoke: 0 sets up list pagination, 1 observes toast messages, 2
     * draws the episode play icon, 3 updates the navigation drawer type, and any other value,
     * including negatives, draws the blacklist item.
     */
    public final int opcode;
    public final int changed;
    public final Object arg0;
    public final Object arg1;

    /**
     * Takes changed before opcode, which is the reverse of the field order, so callers passing two
     * ints must follow this parameter order.
     */
    public DispatchingComposeLambda(
            int changed,
            int opcode,
            Object arg0,
            Object arg1
    ) {
        this.opcode = opcode;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int opcode = this.opcode;
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) p1;
        // The cast throws ClassCastException if p2 is not an Integer, and the intValue or getClass
        // call in each branch throws NullPointerException if it is null; the value itself is
        // discarded.
        Integer flags = (Integer) p2;

        switch (opcode) {
            case 0:
                flags.intValue();
                // Every branch sets the lowest bit of changed before passing it through R0_2.a, so
                // changed 6 becomes 7 and 7 stays 7.
                int paginationChanged = R0_2.a(this.changed | 1);
                // arg0 and arg1 are typed only here, so an instance built with the wrong pair for
                // its opcode fails with ClassCastException when invoked, not when constructed.
                PaginationImpl pagination = (PaginationImpl) this.arg0;
                LazyListState listState = (LazyListState) this.arg1;
                PaginationImplKt.setupListPagination(pagination, listState, composer, paginationChanged);
                return q_2.a;

            case 1:
                flags.getClass();
                int toastChanged = R0_2.a(this.changed | 1);
                BaseFragmentAppCompose fragment = (BaseFragmentAppCompose) this.arg0;
                q0_2 toastFlow = (q0_2) this.arg1;
                ToastMessageKt.observeToastMessage(fragment, toastFlow, composer, toastChanged);
                return q_2.a;

            case 2:
                flags.getClass();
                int iconChanged = R0_2.a(this.changed | 1);
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.arg0;
                EpisodeItemDimen dimen = (EpisodeItemDimen) this.arg1;
                EpisodeComponentsKt.EpisodePlayIcon(modifier, dimen, composer, iconChanged);
                return q_2.a;

            case 3:
                flags.intValue();
                int drawerChanged = R0_2.a(this.changed | 1);
                AppWindowSizeClass windowSizeClass = (AppWindowSizeClass) this.arg0;
                MenuDrawerViewModel menuDrawerViewModel = (MenuDrawerViewModel) this.arg1;
                MainScreenKt.UpdateNavigationDrawerType(windowSizeClass, menuDrawerViewModel, composer, drawerChanged);
                return q_2.a;

            default:
                flags.intValue();
                int itemChanged = R0_2.a(this.changed | 1);
                BlackListSearchUiModel item = (BlackListSearchUiModel) this.arg0;
                Function1 callback = (Function1) this.arg1;
                BlackListSearchScreenKt.BlackListItem(item, callback, composer, itemChanged);
                return q_2.a;
        }
    }
}
