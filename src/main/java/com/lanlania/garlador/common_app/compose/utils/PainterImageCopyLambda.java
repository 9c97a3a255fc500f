/*
 * Captures all arguments of one AsyncImageKt2.AsyncImage call, namely the model, content
 * description, modifier, three painters, start, success and error callbacks, layout and drawing
 * settings, transform and three flag ints, and replays them when invoked with an h_2 and an
 * Integer. It behaves the same as PainterImageLambda; only the order of the field declarations
 * differs.
 */
package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.graphics.painter.Painter;

import dc.l_2;

public final class PainterImageCopyLambda implements dc.p_2 {

    public final Painter $fallback;
    public final androidx.compose.ui.c_2 $alignment;
    public final l_2 $onSuccess;
    public final c8.b_2 $transform;
    public final l_2 $onError;
    public final Painter $placeholder;
    public final androidx.compose.ui.h_2 $modifier;
    /**
     * First flags value, and the only one that gets bit 0 set before the call.
     */
    public final int $$changed;
    /**
     * Passed to AsyncImage unchanged as its last argument.
     */
    public final int $$default;
    /**
     * Second flags value; unlike $$changed, it reaches R0_2.a with no bit ORed in.
     */
    public final int $$changed1;
    public final l_2 $onStart;
    public final float $alpha;
    public final androidx.compose.ui.graphics.w_2 $colorFilter;
    public final androidx.compose.ui.layout.f_2 $contentScale;
    public final int $filterQuality;
    public final String $contentDescription;
    public final Object $model;
    public final Painter $error;

    public PainterImageCopyLambda(Object model, String contentDescription, androidx.compose.ui.h_2 modifier, Painter placeholder, Painter error, Painter fallback, l_2 onStart, l_2 onSuccess, l_2 onError, androidx.compose.ui.c_2 alignment, androidx.compose.ui.layout.f_2 contentScale, float alpha, androidx.compose.ui.graphics.w_2 colorFilter, int filterQuality, c8.b_2 transform, int changed, int changed1, int defaults) {
        this.$model = model;
        this.$contentDescription = contentDescription;
        this.$modifier = modifier;
        this.$placeholder = placeholder;
        this.$error = error;
        this.$fallback = fallback;
        this.$onStart = onStart;
        this.$onSuccess = onSuccess;
        this.$onError = onError;
        this.$alignment = alignment;
        this.$contentScale = contentScale;
        this.$alpha = alpha;
        this.$colorFilter = colorFilter;
        this.$filterQuality = filterQuality;
        this.$transform = transform;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer comes from the first argument; the Integer is cast and otherwise dropped.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Integer) obj2).getClass();

        int updatedChanged = R0_2.a(this.$$changed | 1);
        int updatedChanged1 = R0_2.a(this.$$changed1);
        c8.b_2 transform = this.$transform;
        int defaults = this.$$default;
        // Arguments follow the constructor order, then the composer and the three flag ints, so
        // both must stay aligned with AsyncImage's parameters.
        AsyncImageKt2.AsyncImage(this.$model, this.$contentDescription, this.$modifier, this.$placeholder, this.$error, this.$fallback, this.$onStart, this.$onSuccess, this.$onError, this.$alignment, this.$contentScale, this.$alpha, this.$colorFilter, this.$filterQuality, transform, composer, updatedChanged, updatedChanged1, defaults);
        return kotlin.q_2.a;
    }
}
