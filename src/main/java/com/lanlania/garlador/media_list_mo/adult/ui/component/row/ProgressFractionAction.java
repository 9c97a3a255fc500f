/*
 * Either emits a more-page SelectedMediaItem for contentId to a one-argument callback, or computes
 * a progress fraction from a zero-argument source divided by contentId as the total. The
 * constructor picked fixes the variant. source is stored as a bare Function, so invoke() casts it
 * to the arity that variant expects.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class ProgressFractionAction implements Function0 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;

    public final long contentId;

    public final Function source;

    /**
     * Variant 1. contentId acts as the total, and function0 supplies the current amount as a
     * Number.
     */
    public ProgressFractionAction(long j, Function0 function0) {
        this.variant = 1;
        this.contentId = j;
        this.source = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Uses contentId for both ids, with the same trailing 92 as the other more-page
                // actions.
                SelectedMediaItem item = new SelectedMediaItem(this.contentId, this.contentId, null, null, null, MediaClickType.MorePage, null, 92);
                ((Function1) this.source).invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                // Fraction of the total, clamped to [0, 1]; a non-positive total yields 0.
                long len = this.contentId;
                float value = 0.0f;
                // The source is not called at all when the total is not positive, and the float
                // division never sees a zero divisor. For example, current 30 and total 120 give
                // 0.25.
                if (len > 0) {
                    value = ((Number) ((Function0) this.source).invoke()).floatValue() / (float) len;
                }
                return ic.k_2.R(value, 0.0f, 1.0f);
            }
        }
    }

    /**
     * Variant 0 constructor. It takes the callback first, then the id, the reverse of the variant
     * 1 constructor's order.
     */
    public ProgressFractionAction(Function1 function1, long j) {
        this.variant = 0;
        this.source = function1;
        this.contentId = j;
    }
}
