/*
 * Callback whose kind, set at construction, picks one of four behaviors over three untyped slots
 * that invoke casts per kind. Kind 0 plays a download and then dismisses its dialog. Kind 1
 * dismisses first and then forwards modal args. Kind 2 may emit a WebView media action for a
 * MoreInfo slider item before running a follow-up callback. Any other kind returns a Boolean
 * telling whether an actions bar has anything to show.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList;

import app.compose.ActionsUiModel;

import com.garlador.model.enums.PlayButtonState;
import com.lanlania.garlador.common.constant.MediaAction;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import com.lanlania.garlador.mobile.slider_mo.delegations.ThumbnailLoader;
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs;

import app.lambdas.Dismissible;

import functions.Callback0;
import functions.Function1;

import kotlin.Unit;

public final class DialogActionLambda implements Callback0 {
    // Selects which action invoke() performs.
    public final int kind;
    /**
     * For kind 0, source is the DownloadListFragment, argument the DownloadListDialogModel and
     * companion the Dismissible; a wrong kind for the stored objects ends in ClassCastException.
     */
    public final Object source;
    public final Object argument;
    public final Object companion;

    public DialogActionLambda(Object source, int i, Object argument, Object companion) {
        this.kind = i;
        this.source = source;
        this.argument = argument;
        this.companion = companion;
    }

    /**
     * Fixes kind 1 and puts the dismissible in companion and the loader in source, matching how
     * case 1 reads them.
     */
    public DialogActionLambda(Dismissible dismissible, ThumbnailLoader thumbnailLoader, SydaLorModalArgs sydaLorModalArgs) {
        this.kind = 1;
        this.companion = dismissible;
        this.source = thumbnailLoader;
        this.argument = sydaLorModalArgs;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        int i = this.kind;
        Object companion = this.companion;
        Object source = this.source;
        switch (i) {
            case 0:
                DownloadListDialogModel downloadListDialogModel = (DownloadListDialogModel) this.argument;
                long id = downloadListDialogModel.getId();
                // The boxed first-played time goes unchanged to playDownload with the id, and the
                // dialog is dismissed only after that call returns.
                Long firstPlayedAtUTC = downloadListDialogModel.getFirstPlayedAtUTC();
                ((DownloadListFragment) source).playDownload(firstPlayedAtUTC, id);
                ((Dismissible) companion).dismiss();
                return Unit.INSTANCE;
            case 1:
                Dismissible dismissible2 = (Dismissible) companion;
                ThumbnailLoader thumbnailLoader = (ThumbnailLoader) source;
                // Here dismissal comes before the args are forwarded, the reverse of kind 0's
                // order.
                dismissible2.dismiss();
                ((androidx.compose.material3.h_2) thumbnailLoader.uri).invoke((SydaLorModalArgs) this.argument);
                return Unit.INSTANCE;
            case 2:
                SliderPageItemUIModel sliderPageItemUiModel = (SliderPageItemUIModel) source;
                // The WebView action is sent only for MoreInfo; the companion callback runs for
                // every play button state.
                if (sliderPageItemUiModel.playButtonState == PlayButtonState.MoreInfo) {
                    MediaAction mediaAction = MediaAction.WebView;
                    ((Function1) this.argument).invoke(mediaAction);
                }
                ((Callback0) companion).invoke();
                return Unit.INSTANCE;
            default:
                // Default returns a Boolean: true needs not loading, at least one of sorting,
                // removing or more set, and a non-empty item list.
                Callback0 isLoading = (Callback0) source;
                boolean hasActions = false;
                // argument is invoked only when not loading; e.g. loading false, sorting null,
                // removing set and three items gives true, while loading true gives false without
                // reading actions.
                if (!((Boolean) isLoading.invoke()).booleanValue()) {
                    ActionsUiModel actionsUiModel = (ActionsUiModel) ((Callback0) this.argument).invoke();
                    if ((actionsUiModel.sorting != null || actionsUiModel.removing != null || actionsUiModel.more != null) && !((PaginationImpl) companion).itemsFlow.items.isEmpty()) {
                        hasActions = true;
                    }
                }
                return Boolean.valueOf(hasActions);
        }
    }
}
