/*
 * Holds the arguments of one composable call so Compose can call it again when its scope restarts.
 * invoke casts the stored fields back to the types that composable expects and passes the composer
 * plus adjusted change flags. Four targets share one class, chosen by kind: a purchase dialog, a
 * top bar, a delegate's content renderer and a search text field. Each constructor fixes the field
 * layout for its kinds, so the same Object fields hold different types depending on kind.
 */
package app.compose.menu;

import app.functions.Callback0;
import app.functions.ComposableFunction3;
import app.functions.ComposeFunction2;
import app.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.category_mo.CategoryListDelegation;

import kotlin.Unit;

// Recomposition lambda for composables taking a flag and a callback; kind selects which one is called again.
public final class ComposeWrapperLambda implements ComposeFunction2 {
    /**
     * Selects the branch in invoke: 0 purchase dialog, 1 top bar, 2 delegate content, and any
     * other value the search field.
     */
    public final int kind;
    /**
     * Holds a Modifier for kinds 0, 2 and 3, but the title String for kind 1.
     */
    public final Object modifier;
    public final boolean enabled;
    /**
     * A Callback0 for kinds 0 and 1, the CategoryListDelegation receiver for kind 2, and the
     * search text String for kind 3.
     */
    public final Object delegate;
    public final kotlin.Function callback;
    /**
     * Change flags captured from the original call; each replay ORs in 1 and passes the result
     * through updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Fixes kind 2, so invoke calls RenderContent on the delegate with this modifier, flag and
     * content lambda.
     */
    public ComposeWrapperLambda(CategoryListDelegation delegate, Modifier modifier, boolean enabled, ComposableFunction3 callback, int changedBits) {
        this.kind = 2;
        this.delegate = delegate;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Every branch derives its flags this same way from the captured changedBits.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Callback0 onDismiss = (Callback0) this.delegate;
                Function1 onPurchase = (Function1) this.callback;
                PurchaseDialogKt.purchaseDialog((Modifier) this.modifier, this.enabled, onDismiss, onPurchase, composer, changed);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String title = (String) this.modifier;
                boolean enabled = this.enabled;
                Callback0 onBackClick = (Callback0) this.delegate;
                Callback0 onSearchClick = (Callback0) this.callback;
                com.lanlania.garlador.media_grid_mo.adult.MediaGridKt.showTopBar(title, enabled, onBackClick, onSearchClick, composer, changed);
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                boolean enabled = this.enabled;
                ComposableFunction3 composeBody = (ComposableFunction3) this.callback;
                ((CategoryListDelegation) this.delegate).RenderContent((Modifier) this.modifier, enabled, composeBody, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String searchText = (String) this.delegate;
                Function1 onTextChange = (Function1) this.callback;
                boolean enabled = this.enabled;
                // SearchTextField takes its parameters in a different order from the other
                // targets: flags and composer first, then modifier, callback, text and flag.
                com.lanlania.garlador.search_mo.ui.component.SearchTextFieldKt.SearchTextField(changed, composer, (Modifier) this.modifier, onTextChange, searchText, enabled);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor for kinds 0 and 1; the caller must pass a modifier whose type matches
     * the kind (a Modifier for 0, a String for 1), or invoke throws ClassCastException.
     */
    public ComposeWrapperLambda(Object modifier, boolean enabled, Callback0 delegate, kotlin.Function callback, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.delegate = delegate;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    public ComposeWrapperLambda(String searchText, Function1 onTextChange, boolean enabled, Modifier modifier, int changedBits) {
        this.kind = 3;
        this.delegate = searchText;
        this.callback = onTextChange;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }
}
