/*
 * Replays one of two sheet composables. Variant 0, from the constructor that takes a List, calls
 * ProfileBottomSheetKt.ProfileBottomSheet. Variant 1, from the constructor with seven callbacks
 * and ProfileDimens, calls ProfileSheetKt.ProfileActionsSheet. Several Object and Function fields
 * hold unrelated values depending on the variant, so their names fit variant 1 only, and invoke
 * casts each field according to the variant. Both branches null-check the Integer argument and
 * pass the stored changed mask with the low bit set.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

import app.compose.profile.ProfileDimens;
import app.compose.profile.ProfileSheetKt;

public final class ProfileSheetListLambda implements ComposeFunction2 {

    public final int variant;

    public final Modifier modifier;
    public final Callback0 onFirst;
    public final Callback0 onSecond;
    public final Callback0 onThird;
    /**
     * A Callback0 in variant 1 and the profile List in variant 0.
     */
    public final Object onBack;
    public final Function onItem;
    /**
     * A Callback0 in variant 1 and the boxed Long id in variant 0.
     */
    public final Object onEdit;
    public final boolean enabled;
    /**
     * ProfileDimens in variant 1 and SubscriptionUiStatus in variant 0.
     */
    public final Object state;
    public final int changed;

    public ProfileSheetListLambda(Modifier modifier, Callback0 onFirst, Callback0 onSecond, Callback0 onThird, Callback0 onBack, Callback0 onItem, Callback0 onEdit, boolean enabled, ProfileDimens profileDimens, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onBack = onBack;
        this.onItem = onItem;
        this.onEdit = onEdit;
        this.enabled = enabled;
        this.state = profileDimens;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();

                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean isEnabled = this.enabled;
                SubscriptionUiStatus subscriptionUiStatus = (SubscriptionUiStatus) this.state;
                // Fields are passed in the variant 0 constructor's parameter order: onBack holds
                // the list, onItem the item action and onEdit the id.
                ProfileBottomSheetKt.ProfileBottomSheet(modifier, onFirst, (List) onBack, (Function1) onItem, onSecond, (Long) onEdit, onThird, isEnabled, subscriptionUiStatus, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();

                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileDimens profileDimens = (ProfileDimens) this.state;
                // Here the fields are passed in declared order, which matches the variant 1
                // constructor.
                ProfileSheetKt.ProfileActionsSheet(this.modifier, this.onFirst, this.onSecond, this.onThird, (Callback0) this.onBack, (Callback0) this.onItem, (Callback0) this.onEdit, this.enabled, profileDimens, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 0, so invoke reads onBack, onItem and onEdit as List, Function1 and Long.
     */
    public ProfileSheetListLambda(Modifier modifier, Callback0 onFirst, List items, Function1 onItemAction, Callback0 onSecond, Long id, Callback0 onThird, boolean enabled, SubscriptionUiStatus subscriptionUiStatus, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onBack = items;
        this.onItem = onItemAction;
        this.onSecond = onSecond;
        this.onEdit = id;
        this.onThird = onThird;
        this.enabled = enabled;
        this.state = subscriptionUiStatus;
        this.changed = changed;
    }
}
