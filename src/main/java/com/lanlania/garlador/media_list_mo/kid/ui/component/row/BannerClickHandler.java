package com.lanlania.garlador.media_list_mo.kid.ui.component.row;

import com.garlador.model.media.BannerDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;

import dc.l_2;

import kotlin.Unit;

import app.mediarow.SelectedMediaItem;

public final class BannerClickHandler implements l_2 {
    public final l_2 $onClick;
    public final long $collectionId;

    public BannerClickHandler(l_2 onClick, long collectionId) {
        this.$onClick = onClick;
        this.$collectionId = collectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        BannerDataModel bannerDataModel = (BannerDataModel) obj;
        // A null banner yields reference id -1 instead of skipping, so onClick always fires.
        long referenceID = bannerDataModel != null ? bannerDataModel.getReferenceID() : -1L;
        MediaClickType mediaClickType = MediaClickType.CollectionPage;
        // The collection id given at construction is sent as the second id, with click type
        // CollectionPage.
        this.$onClick.invoke(new SelectedMediaItem(referenceID, this.$collectionId, null, null, null, mediaClickType, null, 92));
        return Unit.INSTANCE;
    }
}
