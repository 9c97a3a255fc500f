/*
 * Captures the arguments of MediaCard.MediaCardItem (two modifiers, list dimensions, title,
 * subtitle and image strings, a selection flag and a color-scheme callback) plus the caller's
 * change flags. When invoked with a Composer, it replays that call. The boxed int second argument
 * is only unboxed. The flags actually passed are changedFlags with bit 0 set, run through
 * updateChangedFlags.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.Callback0;
import callbacks.Callback2;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import kotlin.Unit;

public final class MediaRowComposeLambda implements Callback2 {

    public final androidx.compose.ui.h_2 modifier;
    public final androidx.compose.ui.h_2 secondModifier;
    public final MediaListDimens mediaList;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final boolean selected;
    public final Callback0 colorScheme;
    public final int changedFlags;

    /**
     * Values are stored as given and in MediaCardItem's parameter order, so invoke can pass them
     * straight through without reordering.
     */
    public MediaRowComposeLambda(
        androidx.compose.ui.h_2 modifier,
        androidx.compose.ui.h_2 secondModifier,
        MediaListDimens mediaList,
        String title,
        String subtitle,
        String imageUrl,
        boolean selected,
        Callback0 colorScheme,
        int changedFlags
    ) {
        this.modifier = modifier;
        this.secondModifier = secondModifier;
        this.mediaList = mediaList;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.selected = selected;
        this.colorScheme = colorScheme;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String thirdString = this.title;
        String fourthString = this.subtitle;
        String fifthString = this.imageUrl;
        boolean sixthBool = this.selected;
        Callback0 seventhCallback = this.colorScheme;
        // The fields are read into locals and passed in declaration order, with the composer and
        // the adjusted flags as the final two arguments.
        MediaCard.MediaCardItem(
            this.modifier,
            this.secondModifier,
            this.mediaList,
            thirdString,
            fourthString,
            fifthString,
            sixthBool,
            seventhCallback,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}
