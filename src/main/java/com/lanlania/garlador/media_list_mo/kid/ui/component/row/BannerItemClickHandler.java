/*
 * No-argument click handler that looks up the banner at a fixed index in the list held by a State.
 * If a banner is found, it is passed to onBannerClick.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component.row;

import androidx.compose.runtime.State;

import com.garlador.model.media.BannerDataModel;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class BannerItemClickHandler implements kotlin.jvm.functions.Function0<Unit> {
    public final int $targetBannerIndex;
    public final State $state;
    public final Function1 $onBannerClick;

    public BannerItemClickHandler(int targetBannerIndex, State state, Function1 onBannerClick) {
        this.$targetBannerIndex = targetBannerIndex;
        this.$state = state;
        this.$onBannerClick = onBannerClick;
    }

    @Override
    public final Unit invoke() {
        // The list is read on each invoke, so the banner is the one at the index when the click
        // happens, not when the handler was built.
        List banners = (List) this.$state.getValue();
        // getOrNull gives null for any index outside the list, such as index 3 in a three-item
        // list or any negative index. A null element inside the list gives null too. In either
        // case no callback is made.
        BannerDataModel bannerDataModel = (BannerDataModel) CollectionsKt.getOrNull(banners, this.$targetBannerIndex);
        if (bannerDataModel != null) {
            this.$onBannerClick.invoke(bannerDataModel);
        }
        return Unit.INSTANCE;
    }
}
