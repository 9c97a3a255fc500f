/*
 * Holds a single target object and, when invoke receives a Composer, hands it to the composable
 * chosen by kind with flags derived from changedFlags, then returns Unit. Kinds 1, 3 and 4 call a
 * method on the target itself, while the other kinds pass it as the only argument besides the
 * Composer and flags. The Integer argument is only unboxed or checked so that null throws.
 */
package app.ui.callbacks;

import androidx.compose.material3.S0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import modules.ModuleRegistry;

import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.ui.thumbnail.ThumbnailOverlayKt;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class ScreenDispatcher implements ComposeFunction2 {
    /**
     * Cast to a different type in each case, so the kind must match the object: a Callback0 for 0,
     * an S0_2 for 1, a ComposableLambdaImpl for 2, a HomeFragment for 3, a MediaDetailFragment for
     * 4 and a VideoPlayerViewModel for any other kind.
     */
    public final Object target;
    public final int kind;
    public final int changedFlags;

    public ScreenDispatcher(int i, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                num.intValue();
                WebViewScreenKt.LinearProgress((Callback0) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                ((S0_2) this.target).a((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                // Only this case uses the local composer; the other cases cast obj again, which
                // yields the same object.
                ModuleRegistry.Content((ComposableLambdaImpl) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                ((HomeFragment) this.target).CategoryListScreen((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                ((MediaDetailFragment) this.target).episodePlayStateEffect((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                ThumbnailOverlayKt.ThumbnailOverlay((VideoPlayerViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
