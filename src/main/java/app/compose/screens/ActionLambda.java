/*
 * Pairs a kind code with two captured objects and, on invoke, runs the matching screen action.
 * These actions include forwarding a value to a callback, building a DrawerState, resetting a
 * subscription screen, showing a shuffle dialog, opening a slider deep link, confirming and
 * dismissing a dialog, or opening a download. What data and handler hold depends on kind, and
 * invoke casts them accordingly, so the constructor arguments must agree with the kind given. Kind
 * 7 returns a Boolean, kind 1 returns the new DrawerState, and the rest return Unit.
 */
package app.compose.screens;

import android.content.Context;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.fragment.app.FragmentActivity;

import com.garlador.model.media.PreviewDataModel;
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.common_app.extension.DeepLinkKt;
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VideoAnalyticLogger;
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment;
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment;

import app.download2.DownloadAction;
import app.download2.DownloadItemUiModel;
import app.lambdas.Dismissible;
import filters.FilterItem;
import items.ItemModel;
import registry.ModuleRegistry;

import dc.a_2;
import dc.l_2;

import kotlin.Pair;
import kotlin.Unit;

/**
 * No-argument action lambdas for screen-layer callbacks, selected by {@code kind}.
 *
 * {@code kind 1} creates the drawer state; the others forward to the captured
 * callback or host and return {@code Unit}, except {@code kind 7}, which returns
 * a boolean.
 */
public final class ActionLambda implements a_2 {

    /**
     * Any value outside 0 to 10 runs the download branch, which expects a DownloadItemUiModel in
     * data and a DownloadAction in handler.
     */
    public final int kind;
    public final Object data;
    public final Object handler;

    /**
     * Fixes kind 1, so every invoke builds a fresh DrawerState from these two values.
     */
    public ActionLambda(DrawerValue sheetState, l_2 onValueChange) {
        this.kind = 1;
        this.data = sheetState;
        this.handler = onValueChange;
    }

    /**
     * The parameter order (handler, kind, data) differs from the field order, so callers must pass
     * them in this order.
     */
    public ActionLambda(Object handler, int kind, Object data) {
        this.kind = kind;
        this.handler = handler;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((l_2) handler).invoke((PlayerControlButton) data);
                return Unit.INSTANCE;
            case 1:
                return new DrawerState((DrawerValue) data, (l_2) handler);
            case 2: {
                SubscriptionListFragmentCompose frag = (SubscriptionListFragmentCompose) handler;
                // Loading is cleared, and connectionStatus receives a pair of the string frag.S
                // returns for that constant and false. The activity in data is finished only when
                // the fragment's product is non-null.
                frag.setLoading(false);
                frag.getViewModel().connectionStatus
                        .setValue(new Pair<>(frag.S(2132083251), Boolean.FALSE));
                if (frag.product != null) {
                    ((FragmentActivity) data).finish();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The item's value is forwarded as is, so a null Long reaches the callback
                // unchanged.
                Long channelId = ((ItemModel) data).value;
                ((l_2) handler).invoke(channelId);
                return Unit.INSTANCE;
            }
            case 4: {
                AppWindowSizeClass sizeClass = (AppWindowSizeClass) data;
                HomeFragment frag = (HomeFragment) handler;
                // createDialogType receives the size class captured in data, so the dialog type
                // follows the window size at the time this lambda was built.
                ComposeDialogController shuffleDialog =
                        (ComposeDialogController) frag.shuffleMovieDialog.getValue();
                shuffleDialog.show(
                        DialogTypeKt.createDialogType(sizeClass, false, new ScreenLambda(8), 5),
                        null);
                return Unit.INSTANCE;
            }
            case 5: {
                PreviewDataModel previewItem = (PreviewDataModel) handler;
                String linkUrl = previewItem.getLinkUrl();
                // Nothing happens without a link URL or when delegation.fragment.O() returns null;
                // a missing caption is replaced by an empty string before openDeepLink.
                if (linkUrl != null) {
                    SliderActionsDelegation delegation = (SliderActionsDelegation) data;
                    Context context = delegation.fragment.O();
                    if (context != null) {
                        String caption = previewItem.getCaption();
                        if (caption == null) {
                            caption = "";
                        }
                        DeepLinkKt.openDeepLink(linkUrl, context, caption,
                                (WebViewIntentFactory) delegation.navigator.getValue());
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ((l_2) handler).invoke((SliderPageItemUIModel) data);
                return Unit.INSTANCE;
            }
            case 7: {
                VideoAnalyticLogger loggerState = (VideoAnalyticLogger) handler;
                // The && short-circuits, so the isVisible callback runs only when
                // ModuleRegistry.isTrue accepts the current visible flag; its result is unboxed,
                // so it must be a non-null Boolean.
                boolean result = ModuleRegistry.isTrue(loggerState.playerUiState.current.visible);
                a_2 isVisible = (a_2) data;
                return result && (Boolean) isVisible.invoke();
            }
            case 8: {
                // Kinds 8 and 9 differ only in which view model gets the confirmation; both then
                // dismiss the Dismissible held in data.
                MyListFragment fragment = (MyListFragment) handler;
                fragment.getViewModel().onDialogConfirmed();
                ((Dismissible) data).dismiss();
                return Unit.INSTANCE;
            }
            case 9: {
                UserPlaylistDetailFragment fragment = (UserPlaylistDetailFragment) handler;
                fragment.getViewModel().getDialogActions().confirm();
                ((Dismissible) data).dismiss();
                return Unit.INSTANCE;
            }
            case 10: {
                ((l_2) handler).invoke((FilterItem) data);
                return Unit.INSTANCE;
            }
            default: {
                // The id comes from the download model in data and goes to the handler's
                // onOpenClicked.
                long itemId = ((DownloadItemUiModel) data).itemId;
                ((DownloadAction) handler).onOpenClicked(itemId);
                return Unit.INSTANCE;
            }
        }
    }
}
