/*
 * Replays one of five composable calls on a single captured target, chosen by branch. Branch 0
 * shows caption text from a String, 1 a subscription header from a SubscriptionUiStatus, and 2 the
 * Content of an AccessDeniedDelegation. Branch 3 runs the download-info effect of a
 * MediaDetailFragment, and any other value shows the double-tap seek overlay for a SeekController.
 * Each case casts target to the type its call needs, so branch and target must be chosen together;
 * a mismatch fails with ClassCastException when invoke runs. Every path passes the saved flags
 * with bit 0 set through updateChangedFlags.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.badge.SubscriptionUiStatus;
import callbacks.Callback2;
import com.valronor.subscription.presentation.screen.SubscriptionScreenKt;
import com.lanlania.garlador.mobile.access_denied.AccessDeniedDelegation;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.ui.double_tab_seek.DoubleTapSeekOverlayKt;
import com.lanlania.garlador.mobile.videoPlayer.SeekController;
import kotlin.Unit;

public final class OverlayComposeLambda implements Callback2 {

    public final int branch;
    public final Object target;
    public final int changedFlags;

    /**
     * Note the argument order: changedFlags, then branch, then target.
     */
    public OverlayComposeLambda(int changedFlags, int branch, Object target) {
        this.branch = branch;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int branch = this.branch;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (branch) {
            case 0: {
                String text = (String) this.target;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LatestLiveItemKt.CaptionText(text, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                SubscriptionUiStatus status = (SubscriptionUiStatus) this.target;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SubscriptionScreenKt.Header(status, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                AccessDeniedDelegation delegation = (AccessDeniedDelegation) this.target;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                delegation.Content(composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                MediaDetailFragment fragment = (MediaDetailFragment) this.target;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fragment.updateEpisodesLocalDownloadInfosEffect(composer, changed);
                return Unit.INSTANCE;
            }
            // Any branch outside 0 to 3 lands here, so target must then be a SeekController.
            default: {
                SeekController controller = (SeekController) this.target;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DoubleTapSeekOverlayKt.DoubleTapSeekOverlay(controller, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
