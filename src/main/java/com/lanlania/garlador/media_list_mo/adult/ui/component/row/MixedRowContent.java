/*
 * The Object fields $state, $data and $action are untyped slots whose meaning depends on $kind,
 * and invoke casts them back to the types that kind's target expects. Three constructors fill
 * them. One fixes kind 1 for CollectionContent, one fixes kind 5 for NotificationContent, and the
 * general one takes the kind from its caller. The caller of the general constructor must pass
 * objects that match the chosen branch, because a mismatch shows up only as a ClassCastException
 * when invoke runs.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionComposablesKt;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionDimensions;
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserScreenKt;
import com.lanlania.garlador.mobile.fragments.quareZa.ui.QuareZaContent;
import com.lanlania.garlador.mobile.fragments.quareZa.ui.QuareZaDimens;
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisGiftCodeSheetKt;
import com.lanlania.garlador.usermenu_mo.notification.notificationscreen.NotificationScreenKt;

import java.util.List;

import kotlin.Unit;

import pardis.PardisSheetState;
import app.theme.TextStyleDefaults;

/* Recomposition lambda shared by several screens; $kind selects which composable is redrawn. */
public final class MixedRowContent implements dc.p_2 {
    /**
     * 0 calls announcementRow, 1 CollectionContent, 2 LiveBrowserScreen, 3 QuareZaContent.Content
     * and 4 PardisGiftCodeSheet; any other value, not only 5, calls NotificationContent.
     */
    public final int $kind;
    /**
     * By kind, this holds a MediaListDimens (0), an androidx.compose.foundation.layout.i_2 (1), a
     * PagingStateSource (2), an n1_2 (3), a PardisSheetState (4), or a List (5 and above).
     */
    public final Object $state;
    public final androidx.compose.ui.h_2 $modifier;
    /**
     * By kind, this holds a List (0 and 5), a CollectionDimensions (1), a dc.a_2 (2 and 4) or a
     * QuareZaDimens (3).
     */
    public final Object $data;
    /**
     * This is a dc.l_2 for every kind except 1, where it holds TextStyleDefaults; that is why it
     * is declared as Object.
     */
    public final Object $action;
    public final int $$changed;

    /**
     * Fixes kind 1. The text styles go into $action and the dimensions into $data, as the kind 1
     * branch reads them.
     */
    public MixedRowContent(androidx.compose.foundation.layout.i_2 scope, androidx.compose.ui.h_2 modifier,
            CollectionDimensions dimensions, TextStyleDefaults textStyles, int changed) {
        this.$kind = 1;
        this.$state = scope;
        this.$modifier = modifier;
        this.$data = dimensions;
        this.$action = textStyles;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    List items = (List) this.$data;
                    dc.l_2 action = (dc.l_2) this.$action;
                    // The dimensions come from $state and the list from $data. For example,
                    // building with (modifier, dims, items, onClick, flags, 0) passes modifier,
                    // dims, items and onClick to announcementRow in that order.
                    PopularSearchComposablesKt.announcementRow(this.$modifier, (MediaListDimens) this.$state, items,
                            action, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    TextStyleDefaults textStyles = (TextStyleDefaults) this.$action;
                    // This is the only branch that reads $action as something other than a
                    // callback.
                    CollectionComposablesKt.CollectionContent((androidx.compose.foundation.layout.i_2) this.$state,
                            this.$modifier, (CollectionDimensions) this.$data, textStyles, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    dc.a_2 data = (dc.a_2) this.$data;
                    dc.l_2 action = (dc.l_2) this.$action;
                    // $data is passed on as a dc.a_2 and $action as a dc.l_2, in that order after
                    // the paging source.
                    LiveBrowserScreenKt.LiveBrowserScreen(this.$modifier, (PagingStateSource) this.$state, data,
                            action, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    QuareZaDimens dimensions = (QuareZaDimens) this.$data;
                    dc.l_2 action = (dc.l_2) this.$action;
                    // $state goes through as an n1_2 second, after the modifier, unlike the other
                    // branches that put their $state object in another position.
                    QuareZaContent.Content(this.$modifier, (n1_2) this.$state, dimensions, action, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    dc.a_2 data = (dc.a_2) this.$data;
                    dc.l_2 action = (dc.l_2) this.$action;
                    PardisGiftCodeSheetKt.PardisGiftCodeSheet(this.$modifier, (PardisSheetState) this.$state, data,
                            action, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // This branch unboxes with intValue() rather than calling getClass(). Either
                    // way the value is discarded, and the call has an effect only if the argument
                    // is null or not an Integer, when it throws.
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    // NotificationContent takes the two lists first and the modifier fourth,
                    // reading $data before $state.
                    NotificationScreenKt.NotificationContent((List) this.$data, (List) this.$state,
                            (dc.l_2) this.$action, this.$modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The caller chooses the kind, which comes last, and the stored objects must match the casts
     * in that kind's branch; kinds 1 and 5 have their own constructors.
     */
    public MixedRowContent(androidx.compose.ui.h_2 modifier, Object state, Object data, dc.l_2 action, int changed,
            int kind) {
        this.$kind = kind;
        this.$modifier = modifier;
        this.$state = state;
        this.$data = data;
        this.$action = action;
        this.$$changed = changed;
    }

    /**
     * Fixes kind 5. The first list goes into $data and the second into $state, the order in which
     * NotificationContent receives them.
     */
    public MixedRowContent(List data, List state, dc.l_2 action, androidx.compose.ui.h_2 modifier, int changed) {
        this.$kind = 5;
        this.$data = data;
        this.$state = state;
        this.$action = action;
        this.$modifier = modifier;
        this.$$changed = changed;
    }
}
