/*
 * Holds the arguments for one of two composable calls and makes that call from invoke, chosen by
 * selector. What content and lambda hold depends on the branch: for selector 0 they are a size
 * class and a content lambda, otherwise a modifier and a callback. Each branch forces the lowest
 * changed bit on, while flags is passed on unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.compose.util.ComposeHelper;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.story.ui.highlight_screen.HighlightScreenKt;
import functions.Callback0;
import functions.ComposeFunction2;
import kotlin.Unit;

public final class MultiPurposeComposeLambda implements ComposeFunction2 {

    public final Object content;
    public final kotlin.b_2 lambda;
    public final int changedFlags;
    public final int flags;
    // Chooses which composable this instance invokes.
    public final int selector;

    public MultiPurposeComposeLambda(Object content, kotlin.b_2 lambda, int changedFlags, int flags, int selector) {
        this.selector = selector;
        this.content = content;
        this.lambda = lambda;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        // The second argument must be a non-null Integer, and this is checked before either branch
        // runs.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Integer) obj2).getClass();
        switch (selector) {
            // Selector 0 passes changed and then flags after the composer.
            case 0: {
                int changed = R0_2.a(this.changedFlags | 1);
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.lambda;
                int flags = this.flags;
                ComposeHelper.ScopedContent((AppWindowSizeClass) this.content, lambda, composer, changed, flags);
                return Unit.INSTANCE;
            }
            // Every selector other than 0 lands here. HighlightBottomBar takes changed and flags
            // first, then the composer, the modifier and the callback.
            default: {
                int changed = R0_2.a(this.changedFlags | 1);
                Callback0 callback = (Callback0) this.lambda;
                HighlightScreenKt.HighlightBottomBar(changed, this.flags, composer, (androidx.compose.ui.h_2) this.content, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
