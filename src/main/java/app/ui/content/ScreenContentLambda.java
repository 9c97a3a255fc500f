/*
 * Lets one ComposeFunction2 class stand in for three screen calls. Each constructor records a
 * fixed kind (0, 1 or 2) and spreads its parameters over the shared fields. Invoke casts the
 * composer and unboxes the changed argument, then render switches on kind. Render casts the fields
 * back to the types that constructor stored and calls PasswordScreen, ListsGrid or
 * WatchHistoryScreen with the captured changed value.
 */
package app.ui.content;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.n1_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenContent;
import com.lanlania.garlador.own_list_mo.common.lists_screen.MyListScreenSizing;
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryScreenKt;
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

// ============================ ScreenContentLambda ============================
// ComposeFunction2 content lambda capturing Screen composable parameters.
public final class ScreenContentLambda implements ComposeFunction2 {

    /**
     * Set only by the constructor used: 0 for password, 1 for lists grid, 2 for watch history.
     * Render treats every value other than 0 and 1 as 2.
     */
    public final int kind;
    public final h_2 modifier;
    /**
     * model, option, source and extra hold different types for each kind. A constructor and its
     * render branch must be changed together, because a mismatched cast throws ClassCastException
     * during composition.
     */
    public final Object model;
    public final Callback0 action;
    public final Function1 handler;
    public final Object option;
    public final Object source;
    public final Object extra;
    /**
     * Flags captured at construction and forwarded on every call in place of the value the
     * composer passes in.
     */
    public final int changed;

    /**
     * The three trailing Callback0 values fill option, source and extra, and render casts them
     * back to Callback0 for kind 0.
     */
    public ScreenContentLambda(h_2 modifier, PasswordStyle style, Callback0 action, Function1 handler, Callback0 option, Callback0 source, Callback0 extra, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.model = style;
        this.action = action;
        this.handler = handler;
        this.option = option;
        this.source = source;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * For kind 1, option, source and extra carry the sizing, pagination and grid state instead of
     * callbacks.
     */
    public ScreenContentLambda(h_2 modifier, n1_2 state, MyListScreenSizing sizing, PaginationImpl pagination, LazyGridState gridState, Callback0 action, Function1 handler, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.model = state;
        this.option = sizing;
        this.source = pagination;
        this.extra = gridState;
        this.action = action;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Kind 2 stores the size class in extra and the last callback in source, and render must read
     * them back in the same way.
     */
    public ScreenContentLambda(WatchHistoryViewModel viewModel, Callback0 action, Function1 handler, Callback0 option, h_2 modifier, AppWindowSizeClass sizeClass, Callback0 source, int changed) {
        this.kind = 2;
        this.model = viewModel;
        this.action = action;
        this.handler = handler;
        this.option = option;
        this.modifier = modifier;
        this.extra = sizeClass;
        this.source = source;
        this.changed = changed;
    }

    private Object render(Object composer, Object changedArg) {
        switch(this.kind) {
            case 0: {
                ((Integer)changedArg).getClass();
                // Bit 0 is set on the captured flags before they go through R0_2.a. Kinds 1 and 2
                // repeat the same step.
                int updatedChanged = R0_2.a(this.changed | 1);
                PasswordScreenKt.PasswordScreen(this.modifier, ((PasswordStyle)this.model), this.action, this.handler, ((Callback0)this.option), ((Callback0)this.source), ((Callback0)this.extra), ((androidx.compose.runtime.h_2)composer), updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer)changedArg).getClass();
                int updatedChanged = R0_2.a(this.changed | 1);
                ListsScreenContent.ListsGrid(this.modifier, ((n1_2)this.model), ((MyListScreenSizing)this.option), ((PaginationImpl)this.source), ((LazyGridState)this.extra), this.action, this.handler, ((androidx.compose.runtime.h_2)composer), updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)changedArg).getClass();
                int updatedChanged = R0_2.a(this.changed | 1);
                // Passes arguments in the order of the access$ WatchHistoryScreen function, which
                // differs from the field order above.
                WatchHistoryScreenKt.access$WatchHistoryScreen(((WatchHistoryViewModel)this.model), this.action, this.handler, ((Callback0)this.option), this.modifier, ((AppWindowSizeClass)this.extra), ((Callback0)this.source), ((androidx.compose.runtime.h_2)composer), updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

    @Override  // functions.ComposeFunction2
    public Object invoke(Object composer, Object changedArg) {
        // A changed argument that is not an Integer throws ClassCastException here, before render
        // runs.
        return this.render(((androidx.compose.runtime.h_2)composer), ((Integer)changedArg).intValue());
    }
}
