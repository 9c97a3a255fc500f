/*
 * Replays a composable that takes nothing but the composer and flags. Branch 0 shows
 * LatestLiveItemKt.LoadingPlaceholder, and any other branch shows ProfileSheetKt.ProfileDivider.
 * The flags passed are the saved changedFlags with bit 0 set, adjusted by updateChangedFlags. The
 * boxed int argument is only unboxed.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.profile.ProfileSheetKt;
import callbacks.Callback2;
import kotlin.Unit;

public final class RouteComposeLambda implements Callback2 {

    public final int branch;
    public final int changedFlags;

    /**
     * The parameters come as changedFlags, then branch.
     */
    public RouteComposeLambda(int changedFlags, int branch) {
        this.branch = branch;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer)p2).intValue();
                LatestLiveItemKt.LoadingPlaceholder(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composerProfile = (Composer) p1;
                ((Integer)p2).intValue();
                ProfileSheetKt.ProfileDivider(composerProfile, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
