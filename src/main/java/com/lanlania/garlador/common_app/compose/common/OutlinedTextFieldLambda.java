/*
 * Captures every argument of a string-based outlined text field, plus three int masks. When
 * invoked with a composer, it hands them back to OutlinedTextFieldsKt.OutlinedTextFieldString in
 * the same positional order. Nothing is computed from the stored values except the two changed
 * masks. The first mask has its lowest bit forced on before R0_2.a; the second goes through R0_2.a
 * untouched; the default mask is passed raw. The object can be invoked any number of times, and
 * each call reads the same final fields.
 */
package com.lanlania.garlador.common_app.compose.common;

import androidx.compose.runtime.R0_2;

import app.ui.compose.InputColors;

public final class OutlinedTextFieldLambda implements functions.ComposeFunction2 {
    public final String $value;
    public final functions.Function1 $onValueChange;
    public final androidx.compose.ui.h_2 $modifier;
    /**
     * $textStyle is typed InputColors and $textStyleOverride holds the G_2 value, so the names do
     * not follow the types. When editing the call below, match the slots by type.
     */
    public final InputColors $textStyle;
    public final float $alpha;
    public final androidx.compose.ui.graphics.W_2 $brush;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final androidx.compose.ui.text.G_2 $textStyleOverride;
    public final androidx.compose.foundation.text.j_2 $keyboardOptions;
    public final androidx.compose.foundation.text.i_2 $keyboardActions;
    public final boolean $singleLine;
    public final int $maxLines;
    public final androidx.compose.ui.text.input.L_2 $visualTransformation;
    public final androidx.compose.foundation.interaction.j_2 $interactionSource;
    public final androidx.compose.foundation.layout.W_2 $contentPadding;
    public final functions.ComposeFunction2 $leadingIcon;
    public final functions.ComposeFunction2 $trailingIcon;
    public final functions.ComposeFunction2 $placeholder;
    /**
     * decorationBox is a ComposableFunction3, unlike the three ComposeFunction2 slots above it, so
     * it cannot be moved into one of them.
     */
    public final functions.ComposableFunction3 $decorationBox;
    /**
     * $$changed and $$changed1 are two separate masks that reach the callee as separate trailing
     * ints, after the composer. $$default follows them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Every argument is stored as given, with no null or range check. A null or odd value is only
     * seen by OutlinedTextFieldString when invoke runs, for example a maxLines of 0.
     */
    public OutlinedTextFieldLambda(String value, functions.Function1 onValueChange, androidx.compose.ui.h_2 modifier, InputColors textStyle, float alpha, androidx.compose.ui.graphics.W_2 brush, boolean enabled, boolean readOnly, androidx.compose.ui.text.G_2 textStyleOverride, androidx.compose.foundation.text.j_2 keyboardOptions, androidx.compose.foundation.text.i_2 keyboardActions, boolean singleLine, int maxLines, androidx.compose.ui.text.input.L_2 visualTransformation, androidx.compose.foundation.interaction.j_2 interactionSource, androidx.compose.foundation.layout.W_2 contentPadding, functions.ComposeFunction2 leadingIcon, functions.ComposeFunction2 trailingIcon, functions.ComposeFunction2 placeholder, functions.ComposableFunction3 decorationBox, int changed, int changed1, int defaultFlags) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$alpha = alpha;
        this.$brush = brush;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$textStyleOverride = textStyleOverride;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$visualTransformation = visualTransformation;
        this.$interactionSource = interactionSource;
        this.$contentPadding = contentPadding;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$placeholder = placeholder;
        this.$decorationBox = decorationBox;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        // Only the first mask is ORed with 1, so a stored 2 becomes 3 while a stored 3 stays 3.
        int changed = R0_2.a(this.$$changed | 1);
        // The second mask is not ORed, so a stored 0 still enters R0_2.a as 0.
        int changed1 = R0_2.a(this.$$changed1);
        String value = this.$value;
        functions.Function1 onValueChange = this.$onValueChange;
        androidx.compose.ui.h_2 modifier = this.$modifier;
        InputColors textStyle = this.$textStyle;
        float alpha = this.$alpha;
        androidx.compose.ui.graphics.W_2 brush = this.$brush;
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        androidx.compose.ui.text.G_2 textStyleOverride = this.$textStyleOverride;
        androidx.compose.foundation.text.j_2 keyboardOptions = this.$keyboardOptions;
        androidx.compose.foundation.text.i_2 keyboardActions = this.$keyboardActions;
        boolean singleLine = this.$singleLine;
        int maxLines = this.$maxLines;
        androidx.compose.ui.text.input.L_2 visualTransformation = this.$visualTransformation;
        androidx.compose.foundation.interaction.j_2 interactionSource = this.$interactionSource;
        androidx.compose.foundation.layout.W_2 contentPadding = this.$contentPadding;
        functions.ComposeFunction2 leadingIcon = this.$leadingIcon;
        functions.ComposeFunction2 trailingIcon = this.$trailingIcon;
        functions.ComposeFunction2 placeholder = this.$placeholder;
        functions.ComposableFunction3 decorationBox = this.$decorationBox;
        // The default mask is read without any change, so whatever bits the creator set are the
        // ones the callee sees.
        int defaultFlags = this.$$default;
        // The order here must match OutlinedTextFieldString parameter by parameter. The composer
        // sits after decorationBox and before the three masks.
        OutlinedTextFieldsKt.OutlinedTextFieldString(value, onValueChange, modifier, textStyle, alpha, brush, enabled, readOnly, textStyleOverride, keyboardOptions, keyboardActions, singleLine, maxLines, visualTransformation, interactionSource, contentPadding, leadingIcon, trailingIcon, placeholder, decorationBox, composer, changed, changed1, defaultFlags);
        return kotlin.q_2.a;
    }
}
