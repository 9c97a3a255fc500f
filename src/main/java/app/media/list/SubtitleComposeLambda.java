/*
 * Stores the arguments of MediaPosterItem.PosterItem: three modifiers, list dimensions, a title, a
 * subtitle, a selection flag and a color callback. When invoked with a Composer, it calls
 * PosterItem again with them in field order. The change flags come from the captured value with
 * bit 0 set, passed through updateChangedFlags. The second invoke argument is unboxed, but its
 * value is not used.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.Callback0;
import callbacks.Callback2;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import kotlin.Unit;

public final class SubtitleComposeLambda implements Callback2 {

    public final androidx.compose.ui.h_2 modifier;
    public final androidx.compose.ui.h_2 secondModifier;
    public final androidx.compose.ui.h_2 thirdModifier;
    public final MediaListDimens mediaList;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final Callback0 colorScheme;
    public final int changedFlags;

    /**
     * Each field is assigned straight from its parameter with no checks. The strings, modifiers
     * and callback are held by reference, as the caller passed them.
     */
    public SubtitleComposeLambda(
        androidx.compose.ui.h_2 modifier,
        androidx.compose.ui.h_2 secondModifier,
        androidx.compose.ui.h_2 thirdModifier,
        MediaListDimens mediaList,
        String title,
        String subtitle,
        boolean selected,
        Callback0 colorScheme,
        int changedFlags
    ) {
        this.modifier = modifier;
        this.secondModifier = secondModifier;
        this.thirdModifier = thirdModifier;
        this.mediaList = mediaList;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.colorScheme = colorScheme;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MediaPosterItem.PosterItem(
            this.modifier,
            this.secondModifier,
            this.thirdModifier,
            this.mediaList,
            this.title,
            this.subtitle,
            this.selected,
            this.colorScheme,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}
