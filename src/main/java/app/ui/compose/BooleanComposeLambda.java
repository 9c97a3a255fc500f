/*
 * Turns a call to ComposeHelper.ThemedContainer into a two-argument function. It captures
 * visibility, size class, enabled flag, content and changed bits, and takes the composer from
 * invoke's first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.compose.util.ComposeHelper;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import functions.ComposeFunction2;
import kotlin.Unit;

public final class BooleanComposeLambda implements ComposeFunction2 {

    public final boolean visible;

    public final AppWindowSizeClass sizeClass;

    public final boolean enabled;

    public final ComposableLambdaImpl content;

    public final int changedFlags;

    public BooleanComposeLambda(boolean visible, AppWindowSizeClass appWindowSizeClass, boolean enabled, ComposableLambdaImpl content, int changedFlags) {
        this.visible = visible;
        this.sizeClass = appWindowSizeClass;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or the cast or getClass after this line
        // throws.
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set before R0_2.a; for example, changedFlags 2 becomes 3.
        int changed = R0_2.a(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        ComposeHelper.ThemedContainer(this.visible, this.sizeClass, this.enabled, content, composer, changed);
        return Unit.INSTANCE;
    }
}
