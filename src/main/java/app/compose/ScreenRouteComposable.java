/*
 * Replays one of eight composable calls that each need three objects and a changed mask. The
 * targets are an app bar title, a remove confirmation, toast content, an initial comment-loading
 * effect, collection content, a collection header, a media detail screen and a text action button.
 * The three objects sit untyped in f$0 to f$2, and $r8$classId tells invoke how to cast them and
 * where they go. In cases 2 and 4 one object is the receiver whose method is called rather than an
 * argument. Every case sets bit 1 on f$3 and passes it through updateChangedFlags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import app.buttons.TextActionButton;
import model.CollectionUiState;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose;
import com.lanlania.garlador.common_app.util.toast.CustomToastHandler;
import com.lanlania.garlador.mobile.appcomment.CommentViewModel;
import com.lanlania.garlador.mobile.appcomment.ui.CommentsArgs;
import com.lanlania.garlador.mobile.appcomment.ui.CommentsTabScreenKt;
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionComposablesKt;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionStyles;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.StoryUiModel;
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailKt;
import dialogs.ConfirmRemoveDialogKt;
import kotlin.Unit;

public final /* synthetic */ class ScreenRouteComposable implements ComposeFunction2 {
    public final /* synthetic */ int $r8$classId;
    /**
     * Every case that takes a Modifier finds it here, which is why the typed constructors store
     * the Modifier in f$0 even when it is not their first parameter.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ int f$3;
    /**
     * Selects case 2: the toast handler lands in f$1 as the receiver and the modifier in f$0.
     */
    public /* synthetic */ ScreenRouteComposable(CustomToastHandler handler, Modifier modifier, ComposableLambdaImpl content, int changed) {
        this.$r8$classId = 2;
        this.f$1 = handler;
        this.f$0 = modifier;
        this.f$2 = content;
        this.f$3 = changed;
    }
    /**
     * Selects case 7, storing the Modifier in f$0 while the callback and painter fill f$1 and f$2.
     */
    public /* synthetic */ ScreenRouteComposable(Callback0 onClick, Painter painter, Modifier modifier, int changed) {
        this.$r8$classId = 7;
        this.f$1 = onClick;
        this.f$2 = painter;
        this.f$0 = modifier;
        this.f$3 = changed;
    }
    /**
     * General constructor: the last int is the case id and the one before it is the changed mask.
     * The objects must match the casts of that case, or invoke throws ClassCastException.
     */
    public /* synthetic */ ScreenRouteComposable(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = i;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int changed2;
        int changed3;
        int changed4;
        int changed5;
        int changed6;
        int changed7;
        // The masks are declared as separate locals before the switch, one per case; case 7
        // declares its own inside the branch.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                AppBarKt.AppBarTitle((Modifier) this.f$0, (String) this.f$1, (Integer) this.f$2, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                changed2 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                ConfirmRemoveDialogKt.ConfirmRemoveDialog(changed2, composer2, (Modifier) this.f$0, (Callback0) this.f$1, (Callback0) this.f$2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                changed3 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                ((CustomToastHandler) this.f$1).ToastContent((Modifier) this.f$0, (ComposableLambdaImpl) this.f$2, composer3, changed3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                changed4 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                CommentsTabScreenKt.LoadInitialDataEffect((CommentViewModel) this.f$0, (CommentsArgs) this.f$1, (BaseFragmentAppCompose) this.f$2, composer4, changed4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                changed5 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                ((CollectionFragment) this.f$0).pardisContent((CollectionUiState) this.f$1, (NavigationDrawerType) this.f$2, composer5, changed5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                changed6 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                CollectionComposablesKt.CollectionHeader((CollectionUiState) this.f$0, (CollectionStyles) this.f$1, (AppWindowSizeClass) this.f$2, composer6, changed6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                changed7 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                MediaDetailKt.MediaDetailScreen((Modifier) this.f$0, (StoryUiModel) this.f$1, (StoryActionListener) this.f$2, composer7, changed7);
                return Unit.INSTANCE;
            // Id 7, any higher id and any negative id run the text action button branch.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                TextActionButton.Content((Callback0) this.f$1, (Painter) this.f$2, (Modifier) this.f$0, composer8, changed8);
                return Unit.INSTANCE;
        }
    }
}
