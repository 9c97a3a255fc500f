/*
 * Captures the arguments of one PagingColumn call and repeats it against the composer supplied to
 * invoke. It takes a LazyListState together with an alignment of type f_2.m_2 and one of type
 * c_2.b_2. invoke adjusts changed and defaultMask through R0_2.a, passes flags unchanged, and
 * returns kotlin.q_2.a; the fields are final, so every invocation makes the same call.
 */
package com.lanlania.garlador.common_app.compose.utils.paging;

import androidx.compose.foundation.K_2;
import androidx.compose.foundation.gestures.q_2;
import androidx.compose.foundation.layout.W_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.R0_2;

import functions.ComposeFunction2;
import functions.Function1;

public final class LazyListArrangedPaginationContent implements ComposeFunction2 {
    public final PaginationSpec paginationState;
    public final androidx.compose.ui.h_2 modifier;
    public final LazyListState listState;
    public final W_2 arrangement;
    public final boolean userScrollEnabled;
    public final androidx.compose.foundation.layout.f_2.m_2 horizontalAlignment;
    public final androidx.compose.ui.c_2.b_2 verticalAlignment;
    public final q_2 flingBehavior;
    public final boolean reverseLayout;
    public final K_2 contentPadding;
    public final Function1 itemContent;
    public final int changed;
    public final int defaultMask;
    public final int flags;

    /**
     * Argument order mirrors the PagingColumn call in invoke; keep both in step when adding or
     * moving parameters.
     */
    public LazyListArrangedPaginationContent(
            PaginationSpec paginationState,
            androidx.compose.ui.h_2 modifier,
            LazyListState listState,
            W_2 arrangement,
            boolean userScrollEnabled,
            androidx.compose.foundation.layout.f_2.m_2 horizontalAlignment,
            androidx.compose.ui.c_2.b_2 verticalAlignment,
            q_2 flingBehavior,
            boolean reverseLayout,
            K_2 contentPadding,
            Function1 itemContent,
            int changed,
            int defaultMask,
            int flags
    ) {
        this.paginationState = paginationState;
        this.modifier = modifier;
        this.listState = listState;
        this.arrangement = arrangement;
        this.userScrollEnabled = userScrollEnabled;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.contentPadding = contentPadding;
        this.itemContent = itemContent;
        this.changed = changed;
        this.defaultMask = defaultMask;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) p1;
        ((Integer) p2).getClass();
        // The cast just above rejects a non-Integer p2, and getClass rejects null. changed gets
        // its lowest bit forced on, so 2 becomes 3.
        int changedFlags = R0_2.a(this.changed | 1);
        // defaultMask is converted by R0_2.a without that bit.
        int defaultFlags = R0_2.a(this.defaultMask);
        Function1 content = this.itemContent;
        // flags skips R0_2.a and reaches PagingColumn as stored.
        int extraFlags = this.flags;
        PagingComposablesKt.PagingColumn(
                this.paginationState,
                this.modifier,
                this.listState,
                this.arrangement,
                this.userScrollEnabled,
                this.horizontalAlignment,
                this.verticalAlignment,
                this.flingBehavior,
                this.reverseLayout,
                this.contentPadding,
                content,
                composer,
                changedFlags,
                defaultFlags,
                extraFlags
        );
        return kotlin.q_2.a;
    }
}
