/*
 * Holds every argument of one PagingGrid call and repeats that call when invoked with a composer.
 * The constructor copies fifteen values into final fields. invoke casts p1 to the composer type,
 * derives two flag words from changed and defaultMask, and forwards everything in constructor
 * order to PagingComposablesKt.PagingGrid, then returns kotlin.q_2.a. Because nothing is mutated,
 * repeated invocations issue identical calls except for the composer.
 */
package com.lanlania.garlador.common_app.compose.utils.paging;

import androidx.compose.foundation.K_2;
import androidx.compose.foundation.gestures.q_2;
import androidx.compose.foundation.layout.W_2;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.R0_2;

import functions.ComposeFunction2;
import functions.Function1;

public final class LazyGridPaginationContent implements ComposeFunction2 {
    public final PaginationSpec paginationState;
    public final androidx.compose.foundation.lazy.grid.b_2.a_2 gridCells;
    public final androidx.compose.ui.h_2 modifier;
    public final LazyGridState gridState;
    public final W_2 arrangement;
    public final boolean userScrollEnabled;
    public final androidx.compose.foundation.layout.f_2.m_2 horizontalAlignment;
    public final androidx.compose.foundation.layout.f_2.e_2 verticalArrangement;
    public final q_2 flingBehavior;
    public final boolean reverseLayout;
    public final K_2 contentPadding;
    public final Function1 itemContent;
    public final int changed;
    public final int defaultMask;
    public final int flags;

    /**
     * Parameter order matches the order in which invoke hands these values to PagingGrid, so
     * reordering one side means reordering the other.
     */
    public LazyGridPaginationContent(
            PaginationSpec paginationState,
            androidx.compose.foundation.lazy.grid.b_2.a_2 gridCells,
            androidx.compose.ui.h_2 modifier,
            LazyGridState gridState,
            W_2 arrangement,
            boolean userScrollEnabled,
            androidx.compose.foundation.layout.f_2.m_2 horizontalAlignment,
            androidx.compose.foundation.layout.f_2.e_2 verticalArrangement,
            q_2 flingBehavior,
            boolean reverseLayout,
            K_2 contentPadding,
            Function1 itemContent,
            int changed,
            int defaultMask,
            int flags
    ) {
        this.paginationState = paginationState;
        this.gridCells = gridCells;
        this.modifier = modifier;
        this.gridState = gridState;
        this.arrangement = arrangement;
        this.userScrollEnabled = userScrollEnabled;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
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
        // The preceding cast throws if p2 is not an Integer, and getClass throws if it is null.
        // Only changed gets its lowest bit set before R0_2.a, so 4 becomes 5.
        int changedFlags = R0_2.a(this.changed | 1);
        // defaultMask goes through R0_2.a without the extra bit, unlike changed.
        int defaultFlags = R0_2.a(this.defaultMask);
        androidx.compose.foundation.lazy.grid.b_2.a_2 cells = this.gridCells;
        Function1 content = this.itemContent;
        // flags is forwarded unchanged as the last argument after the composer.
        int extraFlags = this.flags;
        PagingComposablesKt.PagingGrid(
                this.paginationState,
                cells,
                this.modifier,
                this.gridState,
                this.arrangement,
                this.userScrollEnabled,
                this.horizontalAlignment,
                this.verticalArrangement,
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
