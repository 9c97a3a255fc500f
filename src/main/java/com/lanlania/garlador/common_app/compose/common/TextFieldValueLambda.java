/*
 * Stores the arguments of an outlined text field that works on a TextFieldValue instead of a
 * String. When invoked with a composer, it passes them to OutlinedTextFieldsKt.OutlinedTextField
 * in the same positional order. Unlike the string variant, it carries only two masks and no
 * default mask, so the callee gets no separate default bits. The first mask has its lowest bit
 * forced on before R0_2.a, and the second goes through R0_2.a as stored.
 */
package com.lanlania.garlador.common_app.compose.common;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.text.input.TextFieldValue;

import app.ui.compose.InputColors;

public final class TextFieldValueLambda implements functions.ComposeFunction2 {
    /**
     * The value is held as a whole TextFieldValue, so whatever it carries besides the text is
     * forwarded together with the text.
     */
    public final TextFieldValue $value;
    public final functions.Function1 $onValueChange;
    public final androidx.compose.ui.h_2 $modifier;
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
     * decorationBox is the only ComposableFunction3 slot; leadingIcon, trailingIcon and
     * placeholder are ComposeFunction2.
     */
    public final functions.ComposableFunction3 $decorationBox;
    public final int $$changed;
    /**
     * Only two masks are kept. Adding a default mask would also mean changing the
     * OutlinedTextField call.
     */
    public final int $$changed1;

    /**
     * Arguments are stored as given, without null checks. The mask arguments come last, in the
     * order changed then changed1.
     */
    public TextFieldValueLambda(TextFieldValue value, functions.Function1 onValueChange, androidx.compose.ui.h_2 modifier, InputColors textStyle, float alpha, androidx.compose.ui.graphics.W_2 brush, boolean enabled, boolean readOnly, androidx.compose.ui.text.G_2 textStyleOverride, androidx.compose.foundation.text.j_2 keyboardOptions, androidx.compose.foundation.text.i_2 keyboardActions, boolean singleLine, int maxLines, androidx.compose.ui.text.input.L_2 visualTransformation, androidx.compose.foundation.interaction.j_2 interactionSource, androidx.compose.foundation.layout.W_2 contentPadding, functions.ComposeFunction2 leadingIcon, functions.ComposeFunction2 trailingIcon, functions.ComposeFunction2 placeholder, functions.ComposableFunction3 decorationBox, int changed, int changed1) {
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
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        // A stored 8 becomes 9 here, and a stored 9 stays 9.
        int changed = R0_2.a(this.$$changed | 1);
        // The second mask is not ORed, so its low bit stays as the creator set it.
        int changed1 = R0_2.a(this.$$changed1);
        // Some fields are copied into locals and the rest are read directly in the call. Both
        // forms pass the same final values.
        TextFieldValue value = this.$value;
        androidx.compose.ui.h_2 modifier = this.$modifier;
        InputColors textStyle = this.$textStyle;
        functions.ComposeFunction2 placeholder = this.$placeholder;
        functions.ComposableFunction3 decorationBox = this.$decorationBox;
        // The parameter order must match OutlinedTextField exactly. The composer follows
        // decorationBox and precedes the two masks.
        OutlinedTextFieldsKt.OutlinedTextField(value, this.$onValueChange, modifier, textStyle, this.$alpha, this.$brush, this.$enabled, this.$readOnly, this.$textStyleOverride, this.$keyboardOptions, this.$keyboardActions, this.$singleLine, this.$maxLines, this.$visualTransformation, this.$interactionSource, this.$contentPadding, this.$leadingIcon, this.$trailingIcon, placeholder, decorationBox, composer, changed, changed1);
        return kotlin.q_2.a;
    }
}
