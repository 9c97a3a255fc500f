package app.ui.compose;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.compose.util.ComposeHelper;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import functions.ComposeFunction2;
import kotlin.Unit;

/**
 * Restart lambda. Each invocation calls FlaggedContent again with the size class, the enabled flag
 * and the content captured at construction.
 */
public final class ContentLambdaWithSize implements ComposeFunction2 {

    public final AppWindowSizeClass sizeClass;

    public final boolean enabled;

    public final ComposableLambdaImpl content;

    public final int changedFlags;

    public ContentLambdaWithSize(AppWindowSizeClass appWindowSizeClass, boolean enabled, ComposableLambdaImpl content, int changedFlags) {
        this.sizeClass = appWindowSizeClass;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be an Integer. A null throws before anything is composed.
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before R0_2.a. For example, 2 becomes 3.
        int changed = R0_2.a(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        ComposeHelper.FlaggedContent(this.sizeClass, this.enabled, content, composer, changed);
        return Unit.INSTANCE;
    }
}
