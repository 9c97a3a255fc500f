/*
 * Decides whether the profile grid should load more items. It returns true at any width that is
 * not compact; at compact width it returns true only once the value read from listState plus
 * offset reaches itemCount.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClassKt;

import functions.Callback0;

public final class ProfileListLoadMoreCondition implements Callback0 {
    public final LazyGridState listState;
    public final int offset;
    public final int itemCount;
    public final ProfileListDimens pagingState;

    public ProfileListLoadMoreCondition(LazyGridState listState, int offset, int itemCount, ProfileListDimens pagingState) {
        this.listState = listState;
        this.offset = offset;
        this.itemCount = itemCount;
        this.pagingState = pagingState;
    }

    @Override
    public final Object invoke() {
        // Reads the low 32 bits of the packed size value.
        boolean reachedEnd = (int) (this.listState.i().b() & 0xffffffffL) + this.offset >= this.itemCount;
        // Example: a value of 17 with offset 3 and itemCount 20 gives 20 >= 20, so the result is
        // true even at compact width.
        return !AppWindowSizeClassKt.isCompactWidth(this.pagingState.windowInfo.sizeClass) || reachedEnd;
    }
}
