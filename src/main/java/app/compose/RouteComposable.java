/*
 * Replays one of eight composables that all take the same four arguments: a changed mask, the
 * Composer, a Modifier and a Callback0. The targets are a back button, a confirm dialog, a share
 * button, a seek label, a highlight top bar, retry button content, episode list content and a
 * secondary badge button. $r8$classId, set by the constructor, chooses the target on every invoke.
 * All branches build the mask the same way from f$0.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.download.ui.RetryButtonContent;
import app.episodes.EpisodeListComposables;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import app.player.badges.SecondaryBadgeButtonKt;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponents;
import com.lanlania.garlador.mobile.ui.double_tab_seek.DoubleTapSeekOverlayKt;
import com.lanlania.garlador.story.ui.highlight_screen.HighlightScreenKt;
import dialogs.ConfirmDialogKt;
import kotlin.Unit;

public final /* synthetic */ class RouteComposable implements ComposeFunction2 {
    /**
     * Covers 0 to 7 in the switch below. The general constructor takes it from the caller
     * unchecked, so any value outside 0 to 6 runs the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ Callback0 f$2;
    /**
     * Takes changed before classId; swapping the two ints compiles but selects the wrong
     * composable and passes a wrong mask.
     */
    public /* synthetic */ RouteComposable(int changed, int classId, Modifier modifier, Callback0 callback) {
        this.$r8$classId = classId;
        this.f$0 = changed;
        this.f$1 = modifier;
        this.f$2 = callback;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 1 of f$0 before updateChangedFlags is repeated identically in every
                // case. The Integer argument is only cast and null-checked, with intValue in cases
                // 2 and 5 and getClass elsewhere, and its value is discarded.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                AppBarKt.BackButton(changed, composer, this.f$1, this.f$2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                ConfirmDialogKt.ConfirmDialog(changed2, composer2, this.f$1, this.f$2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                SingleLiveComponents.ShareButton(changed3, composer3, this.f$1, this.f$2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                Callback0 callback0 = this.f$2;
                DoubleTapSeekOverlayKt.SeekLabel(changed4, composer4, this.f$1, callback0);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                HighlightScreenKt.HighlightTopBar(changed5, composer5, this.f$1, this.f$2);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                Callback0 callback02 = this.f$2;
                RetryButtonContent.RetryButtonContent(changed6, composer6, this.f$1, callback02);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                EpisodeListComposables.Content(changed7, composer7, this.f$1, this.f$2);
                return Unit.INSTANCE;
            // Catches 7 and every other unlisted id, so a mistaken id renders the badge button
            // instead of failing.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.f$0 | 1);
                SecondaryBadgeButtonKt.SecondaryBadgeButton(changed8, composer8, this.f$1, this.f$2);
                return Unit.INSTANCE;
        }
    }
    /**
     * This constructor always selects case 5, the retry button content, and takes the callback
     * first.
     */
    public /* synthetic */ RouteComposable(Callback0 cb, Modifier modifier, int changed) {
        this.$r8$classId = 5;
        this.f$2 = cb;
        this.f$1 = modifier;
        this.f$0 = changed;
    }
}
