/*
 * Captures a modifier, two strings, three Callback0 values and two ints, and on each invoke passes
 * them all to DialogButtonsKt.dialogWithButtons in field order, so every call draws the dialog
 * from the same captured values.
 */
package app.compose2;

import androidx.compose.runtime.R0_2;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

/**
 * Composable content lambda that shows a dialog with buttons.
 */
public final class ComposeDelegateWrapper implements ComposeFunction2 {

    public final androidx.compose.ui.h_2 modifier;

    public final String title;

    public final String subtitle;

    public final Callback0 leadingIcon;

    public final Callback0 trailingIcon;

    public final Callback0 action;

    public final int changed;

    public final int changedFlags;

    public ComposeDelegateWrapper(androidx.compose.ui.h_2 modifier, String title, String subtitle, Callback0 leadingIcon, Callback0 trailingIcon, Callback0 action, int changed, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.action = action;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
        ((Integer) arg1).intValue();
        // Only changed gets its low bit set and goes through R0_2.a; changedFlags is passed
        // unaltered.
        int changedValue = R0_2.a(changed | 1);
        Callback0 callback = action;
        int changedFlagsValue = changedFlags;
        DialogButtonsKt.dialogWithButtons(modifier, title, subtitle, leadingIcon, trailingIcon, callback, composer, changedValue, changedFlagsValue);
        return q_2.a;
    }
}
