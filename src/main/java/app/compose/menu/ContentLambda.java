/*
 * Replays one of eight composable calls with its captured arguments when Compose restarts the
 * scope, picking the target by kind. Each instance holds two untyped slots, modifier and arg,
 * whose real types depend on kind; invoke casts them back, computes the flags from the captured
 * changedBits and returns Unit. The two constructors differ only in parameter order and in the
 * second requiring a Modifier statically.
 */
package app.compose.menu;

import app.functions.Callback0;
import app.functions.ComposeFunction2;
import app.functions.Function1;

import androidx.compose.material3.Q_2;
import androidx.compose.material3.V1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.BlackListKt;
import com.lanlania.garlador.search_mo.SearchViewModel;
import com.lanlania.garlador.search_mo.filter.FilterViewModel;
import com.lanlania.garlador.usermenu_mo.notification.notificationscreen.NotificationScreenKt;

import kotlin.Unit;

// Recomposition lambda for two-argument composables; kind selects which one is called again.
public final class ContentLambda implements ComposeFunction2 {
    /**
     * 0 expandable icon button, 1 call a on the held object, 2 kids media list screen, 3 blacklist
     * item, 4 limit label, 5 detail info, 6 filter search effect, any other value the notification
     * top bar.
     */
    public final int kind;
    /**
     * Not always a Modifier: kind 1 holds the receiver, kind 3 a blacklist UI model, kind 6 a
     * FilterViewModel and the default branch the title String.
     */
    public final Object modifier;
    /**
     * Second payload; for kind 2 it is the fragment whose KidMediaListScreen is called, and for
     * kind 4 the label text.
     */
    public final Object arg;
    public final int changedBits;

    public ContentLambda(int changedBits, int kind, Object modifier, Object arg) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg = arg;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Cast once before the switch because every branch needs the composer.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 onClick = (Function1) this.arg;
                Modifier modifier = (Modifier) this.modifier;
                MenuLayouts.ExpandableIconButton(changed, composer, modifier, onClick);
                break;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((Q_2) this.modifier).a((V1_2) this.arg, composer, changed);
                break;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((KidsMediaListFragment) this.arg).KidMediaListScreen((Modifier) this.modifier, composer, changed);
                break;
            }
            case 3: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BlackListKt.BlackListItem((app.model2.MediaBlackListUiModel) this.modifier, (Function1) this.arg, composer, changed);
                break;
            }
            case 4: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String timeLabel = (String) this.arg;
                com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.TimeLimitScreensKt.LimitLabel(changed, composer, (Modifier) this.modifier, timeLabel);
                break;
            }
            case 5: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.lanlania.garlador.mobile.singlepagesapp.ui.component.DetailContentComponents.showDetailInfo((Modifier) this.modifier, (app.download.state.MediaDetailUiModel) this.arg, composer, changed);
                break;
            }
            case 6: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                FilterViewModel viewModel = (FilterViewModel) this.modifier;
                // SearchByFilterEffect takes the search view model from arg before the filter view
                // model held in modifier.
                com.lanlania.garlador.search_mo.ui.SearchEffectsKt.SearchByFilterEffect(changed, composer, (SearchViewModel) this.arg, viewModel);
                break;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                NotificationScreenKt.NotificationTopBar((String) this.modifier, (Callback0) this.arg, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Used where the first slot is known to be a Modifier at the call site; the argument order
     * differs from the other constructor, so mixing the two up changes which field receives which
     * value.
     */
    public ContentLambda(Object arg, Modifier modifier, int changedBits, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }
}
