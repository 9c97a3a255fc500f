package app.ui.compose;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.fragment.app.Fragment;

import evrilin.ComposeHelper;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import functions.ComposeFunction2;
import kotlin.Unit;

/**
 * Restart lambda. Each invocation calls showDialogInFragment again with the arguments captured at
 * construction.
 */
public final class FragmentContentLambda implements ComposeFunction2 {

    public final Fragment fragment;

    public final boolean enabled;

    public final AppWindowSizeClass sizeClass;

    public final boolean expanded;

    public final ComposableLambdaImpl content;

    public final int changedFlags;

    public FragmentContentLambda(Fragment fragment, boolean enabled, AppWindowSizeClass appWindowSizeClass, boolean expanded, ComposableLambdaImpl content, int changedFlags) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.sizeClass = appWindowSizeClass;
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be an Integer. A null or another type throws before anything is composed.
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before R0_2.a and the other bits are kept. For example, flags 6 become 7.
        int changed = R0_2.a(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        ComposeHelper.showDialogInFragment(this.fragment, this.enabled, this.sizeClass, this.expanded, content, composer, changed);
        return Unit.INSTANCE;
    }
}
