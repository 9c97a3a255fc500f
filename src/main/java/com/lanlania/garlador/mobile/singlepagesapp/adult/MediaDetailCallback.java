/*
 * Handles two single-argument callbacks from the media detail fragment, chosen by kind. Kind 0
 * takes a Long gift-code id and opens the gift-code dialog through the fragment's discount
 * delegation. Any other kind takes a PlayInfoDataModel and, only when the view model's canDownload
 * accepts it, asks the download list view model to load the currently selected media by id.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import com.garlador.model.media.PlayInfoDataModel;
import com.garlador.model.media.SingleDataModel;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel;
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.DiscountOrGiftCodeDialogDelegation;
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.PardisGiftCodeArgs;

import functions.Function1;

import kotlin.Unit;

public final class MediaDetailCallback implements Function1 {
    public final int kind;
    public final MediaDetailFragment fragment;

    public MediaDetailCallback(MediaDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                // Unboxing throws NullPointerException on a null input and ClassCastException if
                // input is not a Long.
                long giftCodeId = (Long) input;
                ((DiscountOrGiftCodeDialogDelegation) this.fragment.discountOrGiftCodeDelegation.getValue()).showGiftCodeDialog(new PardisGiftCodeArgs(giftCodeId));
                return Unit.INSTANCE;
            }
            default: {
                PlayInfoDataModel playInfoDataModel = (PlayInfoDataModel) input;
                if (this.fragment.getViewModel().canDownload(playInfoDataModel)) {
                    DownloadListViewModel downloadListViewModel = this.fragment.getDownloadListViewModel();
                    SingleDataModel value = (SingleDataModel) this.fragment.getViewModel().detailState.selectedDataFlow.getValue();
                    // When nothing is selected, null is passed on instead of an id, rather than
                    // the load being skipped.
                    downloadListViewModel.loadDownloadMediaById(value == null ? null : Long.valueOf(value.getId()));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
