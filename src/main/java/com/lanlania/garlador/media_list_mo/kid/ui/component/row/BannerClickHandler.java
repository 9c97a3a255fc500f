/*
 * Turns a clicked banner into a SelectedMediaItem of type CollectionPage. It pairs the banner's
 * reference id with the collection id fixed at construction and hands the item to the wrapped
 * onClick.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component.row;

import com.garlador.model.media.BannerDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.mediarow.SelectedMediaItem;

public final class BannerClickHandler implements Function1<Object, Unit> {
    public final Function1 $onClick;
    public final long $collectionId;

    public BannerClickHandler(Function1 onClick, long collectionId) {
        this.$onClick = onClick;
        this.$collectionId = collectionId;
    }

    @Override
    public final Unit invoke(Object obj) {
        BannerDataModel bannerDataModel = (BannerDataModel) obj;
        // A null banner still triggers onClick, using -1 as the reference id. For example,
        // collection 42 gives an item built from -1 and 42.
        long referenceID = bannerDataModel != null ? bannerDataModel.getReferenceID() : -1L;
        MediaClickType mediaClickType = MediaClickType.CollectionPage;
        // The remaining slots of SelectedMediaItem are passed as null.
        this.$onClick.invoke(new SelectedMediaItem(referenceID, this.$collectionId, null, null, null, mediaClickType, null));
        return Unit.INSTANCE;
    }
}
