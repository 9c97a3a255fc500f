/*
 * Stores the arguments of a composable call in three untyped slots and replays that call when
 * Compose restarts the scope, with kind choosing among ten targets. These include a two-slot
 * layout, a product item, a promotion flow, an access-denied screen, a category top bar, an effect
 * and the notification screen. Each branch casts the slots back to the types its target needs,
 * rebuilds the change flags from changedBits and calls the target, returning Unit. Slot types that
 * do not match the kind fail with ClassCastException at invoke time, not at construction.
 */
package app.compose.menu;

import app.compose.lambdas.CardStyle;
import app.compose.lambdas.PromoViewsKt;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import app.functions.Function1;
import app.product.ProductItemModel;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel;
import com.lanlania.garlador.usermenu_mo.notification.NotificationViewModel;
import com.lanlania.garlador.usermenu_mo.notification.notificationscreen.NotificationScreenKt;

import java.util.List;

import kotlin.Unit;

// Recomposition lambda shared by several composables; kind selects which one is called again.
public final class ScreenContentLambda implements ComposeFunction2 {
    /**
     * Values 0 to 8 pick a specific target; any other value falls through to the notification
     * screen, so out-of-range kinds do not fail here.
     */
    public final int kind;
    /**
     * Typed Object because it is not always a Modifier: kind 6 stores the MediaDetailKidFragment
     * receiver and the default branch the NotificationViewModel here.
     */
    public final Object modifier;
    /**
     * First payload, for example the main content lambda for kind 0, the promotion List for kind 2
     * or the LazyGridState for kind 4.
     */
    public final Object first;
    /**
     * Second payload, for example the description lambda for kind 0 or the back-press callback for
     * kind 3.
     */
    public final Object second;
    public final int changedBits;

    /**
     * Single constructor for every kind; the caller must order modifier, first and second to match
     * the branch that the kind selects.
     */
    public ScreenContentLambda(Object modifier, Object first, Object second, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposableLambdaImpl content;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // kind 0 requires both slots to be ComposableLambdaImpl instances, not just any
                // composable function.
                content = (ComposableLambdaImpl) this.first;
                ComposableLambdaImpl descriptionContent = (ComposableLambdaImpl) this.second;
				Modifier modifier = (Modifier) this.modifier;
                // TwoSlotLayout takes flags and composer first, then the two lambdas, then the
                // modifier.
                MenuLayouts.TwoSlotLayout(changed, composer, content, descriptionContent, modifier);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // ProductItemState sits in first and the model in second, while productItem takes
                // the modifier first.
                ProductItemState productItemState = (ProductItemState) this.first;
                ProductItemModel productItemModel = (ProductItemModel) this.second;
                Modifier modifier = (Modifier) this.modifier;
                ProductItemKt.productItem(modifier, productItemState, productItemModel, composer, changed);
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PromoViewsKt.PromotionFlow((Modifier) this.modifier, (List) this.first, (CardStyle) this.second, composer, changed);
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Callback0 onGoToKidsClick = (Callback0) this.first;
                Callback0 onBackPress = (Callback0) this.second;
                // The go-to-kids callback is stored in first and the back-press callback in
                // second; swapping them at construction swaps which parameter receives each
                // callback.
                com.lanlania.garlador.mobile.access_denied.AccessDeniedScreenKt.AccessDeniedScreen(changed, composer, (Modifier) this.modifier, onGoToKidsClick, onBackPress);
                break;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LazyGridState gridState = (LazyGridState) this.first;
                Callback0 onFilterClick = (Callback0) this.second;
                com.lanlania.garlador.mobile.category_mo.CategoryScreenKt.CategoryTopBar((Modifier) this.modifier, gridState, onFilterClick, composer, changed);
                break;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.lanlania.garlador.mobile.collection_mo.screen.CollectionScreenKt.DescriptionText((Modifier) this.modifier, (String) this.first, (com.lanlania.garlador.mobile.collection_mo.screen.CollectionDimensions) this.second, composer, changed);
                break;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Here modifier is the fragment receiver, and the two view models are passed to
                // its effect method.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((MediaDetailKidFragment) this.modifier).updateEpisodesLocalDownloadInfosEffect((DetailEpisodesKidsViewModel) this.first, (DownloadListKidsViewModel) this.second, composer, changed);
                break;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // InfoItem takes the dimensions before the text, so first holds DetailTabDimens
                // and second the String.
                com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabContentKt.InfoItem((Modifier) this.modifier, (com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens) this.first, (String) this.second, composer, changed);
                break;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.lanlania.garlador.playlist_dialog.playlist.add.PlaylistAddDialogKt.CreatePlaylistButton((Modifier) this.modifier, (com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistDimens) this.first, (Callback0) this.second, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The default branch reads modifier as a NotificationViewModel; first is the
                // one-argument callback and second the no-argument one.
                NotificationScreenKt.NotificationScreen((NotificationViewModel) this.modifier, (Function1) this.first, (Callback0) this.second, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
