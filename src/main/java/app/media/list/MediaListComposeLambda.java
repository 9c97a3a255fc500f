/*
 * Holds every argument of MediaInfoKt.MediaInfoRow and calls that composable again with the same
 * values, in the same order, when invoked with a Composer. The boxed int passed as the second
 * argument is unboxed but not used. The flags handed over come from the captured changedFlags with
 * bit 0 set and then passed through updateChangedFlags.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.Callback0;
import callbacks.Callback2;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import kotlin.Unit;

public final class MediaListComposeLambda implements Callback2 {

    public final androidx.compose.ui.h_2 modifier;
    public final MediaListDimens mediaList;
    public final String title;
    public final String subtitle;
    public final float alpha;
    public final Callback0 colorA;
    public final Callback0 colorB;
    public final int changedFlags;

    public MediaListComposeLambda(
        androidx.compose.ui.h_2 modifier,
        MediaListDimens mediaList,
        String title,
        String subtitle,
        float alpha,
        Callback0 colorA,
        Callback0 colorB,
        int changed
    ) {
        this.modifier = modifier;
        this.mediaList = mediaList;
        this.title = title;
        this.subtitle = subtitle;
        this.alpha = alpha;
        this.colorA = colorA;
        this.colorB = colorB;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is ORed in before the flags are adjusted, so saved flags of 6 become 7 before
        // updateChangedFlags sees them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String subtitle = this.subtitle;
        MediaInfoKt.MediaInfoRow(
            this.modifier,
            this.mediaList,
            this.title,
            subtitle,
            this.alpha,
            this.colorA,
            this.colorB,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}
