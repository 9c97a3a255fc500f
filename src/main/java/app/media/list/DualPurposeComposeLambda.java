/*
 * Re-runs one of two composables with captured content when called with a Composer. Branch 0 calls
 * MediaInfoKt.CloseButton, and any other branch calls UserGuideComposablesKt.GuideScreen. The
 * second argument of invoke is read, but its value plays no part in the call. The composable
 * instead gets the saved changedFlags with bit 0 set, passed through updateChangedFlags.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.Callback0;
import callbacks.Callback2;
import com.lanlania.garlador.mobile.fragments.userGuide.UserGuideComposablesKt;
import kotlin.Unit;

public final class DualPurposeComposeLambda implements Callback2 {

    public final int branch;
    public final Callback0 content;
    public final int changedFlags;

    /**
     * The parameters come in a different order from the fields: changedFlags first, then branch,
     * then content.
     */
    public DualPurposeComposeLambda(int changedFlags, int branch, Callback0 content) {
        this.branch = branch;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int branch = this.branch;
        Composer composer = (Composer) p1;
        Integer flags = (Integer) p2;

        switch (branch) {
            case 0: {
                flags.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaInfoKt.CloseButton(this.content, composer, changed);
                return Unit.INSTANCE;
            }
            // Any branch value other than 0, including a negative one, lands here.
            default: {
                flags.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserGuideComposablesKt.GuideScreen(this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
