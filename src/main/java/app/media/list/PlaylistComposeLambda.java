/*
 * Replays one of three screen-level composable calls, picked by the constructor used. Branch 0 is
 * a poster card in a layout scope, branch 1 the user playlist screen, and branch 2 the web view
 * screen. Each constructor fixes branch and packs its arguments into the untyped slots target,
 * itemA, itemB and itemC. The matching case in invoke casts them back, so a constructor and its
 * case must agree on slot use. Every case passes the saved flags with bit 0 set, adjusted by
 * updateChangedFlags, and returns Unit.
 */
package app.media.list;

import androidx.compose.foundation.layout.f0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.profile.DownloadRuleDimens;
import app.compose.profile.WebViewScreenKt;
import app.mediarow.GridMediaItemModel;
import app.screen.ScreenConfiguration;
import callbacks.Callback0;
import callbacks.Callback2;
import callbacks.ComposableFunction3;
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel;
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistScreenKt;
import kotlin.Unit;

public final class PlaylistComposeLambda implements Callback2 {

    /**
     * Selects the case in invoke; it is set only by the three constructors, to 0, 1 or 2.
     */
    public final int branch;
    public final Object target;
    public final androidx.compose.ui.h_2 modifier;
    /**
     * Slots whose types depend on branch. itemA holds the screen configuration or a click
     * callback, and itemB the grid item model, a callback or a composable content function. itemC
     * is a Callback0 in every branch.
     */
    public final Object itemA;
    public final Object itemB;
    public final Callback0 itemC;
    public final int changedFlags;

    // 0
    public PlaylistComposeLambda(
            f0_2 layoutScope,
            androidx.compose.ui.h_2 modifier,
            ScreenConfiguration screenConfig,
            GridMediaItemModel mediaItemModel,
            Callback0 onCardClick,
            int changedFlags
    ) {
        this.branch = 0;
        // The layout scope is kept as an Object and cast back to f0_2 in case 0.
        this.target = layoutScope;
        this.modifier = modifier;
        this.itemA = screenConfig;
        this.itemB = mediaItemModel;
        this.itemC = onCardClick;
        this.changedFlags = changedFlags;
    }

    // 1
    public PlaylistComposeLambda(
            UserPlaylistDetailViewModel viewModel,
            androidx.compose.ui.h_2 modifier,
            Callback0 onBackClick,
            Callback0 onShareClick,
            Callback0 onToggleFav,
            int changedFlags
    ) {
        this.branch = 1;
        this.target = viewModel;
        this.modifier = modifier;
        // Slots are filled in a different order here: itemC takes the back callback, itemA the
        // share callback and itemB the favorite toggle, matching how case 1 reads them.
        this.itemC = onBackClick;
        this.itemA = onShareClick;
        this.itemB = onToggleFav;
        this.changedFlags = changedFlags;
    }

    // 2
    public PlaylistComposeLambda(
            androidx.compose.ui.h_2 modifier,
            DownloadRuleDimens downloadRuleDimens,
            Callback0 onBackNavigate,
            Callback0 onRetry,
            ComposableFunction3 toolbarContent,
            int changedFlags
    ) {
        this.branch = 2;
        this.modifier = modifier;
        // target holds the dimensions in this branch, and itemB holds a ComposableFunction3, which
        // the default case casts back before calling WebViewScreen.
        this.target = downloadRuleDimens;
        this.itemC = onBackNavigate;
        this.itemA = onRetry;
        this.itemB = toolbarContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GridMediaItemModel gridItem = (GridMediaItemModel) this.itemB;
                Callback0 onCardClick = this.itemC;
                PosterCardKt.PosterCard(
                        (f0_2) this.target,
                        this.modifier,
                        (ScreenConfiguration) this.itemA,
                        gridItem,
                        onCardClick,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback0 onShareClick = (Callback0) this.itemA;
                Callback0 onToggleFav = (Callback0) this.itemB;
                UserPlaylistScreenKt.UserPlaylistScreen(
                        (UserPlaylistDetailViewModel) this.target,
                        this.modifier,
                        this.itemC,
                        onShareClick,
                        onToggleFav,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
            // Reached for branch 2; since only the constructors set branch, no other value arrives
            // here.
            default: { // 2
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DownloadRuleDimens dimens = (DownloadRuleDimens) this.target;
                Callback0 onRetry = (Callback0) this.itemA;
                ComposableFunction3 bottomContent = (ComposableFunction3) this.itemB;
                WebViewScreenKt.WebViewScreen(
                        this.modifier,
                        dimens,
                        this.itemC,
                        onRetry,
                        bottomContent,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
