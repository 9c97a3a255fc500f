package com.lanlania.garlador.media_list_mo.kid.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.BannerDataModel;

import dc.l_2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.C_2;

public final class BannerItemClickHandler implements kotlin.jvm.functions.Function0 {
    public final int $targetBannerIndex;
    public final n1_2 $state;
    public final l_2 $onBannerClick;

    public BannerItemClickHandler(int targetBannerIndex, n1_2 state, l_2 onBannerClick) {
        this.$targetBannerIndex = targetBannerIndex;
        this.$state = state;
        this.$onBannerClick = onBannerClick;
    }

    @Override
    public final Object invoke() {
        // The list is read when the click happens, so its current contents are used.
        List banners = (List) this.$state.getValue();
        BannerDataModel bannerDataModel = (BannerDataModel) C_2.A0(this.$targetBannerIndex, banners);
        // A null lookup result ignores the click, so onBannerClick only ever receives a non-null
        // banner.
        if (bannerDataModel != null) {
            this.$onBannerClick.invoke(bannerDataModel);
        }
        return Unit.INSTANCE;
    }
}
