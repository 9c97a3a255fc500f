/*
 * Re-runs one of eight composable calls that each need two stored values, with switchIndex
 * choosing the call. invoke casts the Composer once and then branches. Case 0 forwards to a
 * composable lambda. Cases 1 to 6 call, in turn, grid pagination setup, the main navigation host,
 * the profile lock screen, the comment modal effect on each of two fragments, and the not-found
 * content. Any other index renders a profile name. Each branch casts the two values to the
 * callee's parameter types and returns Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImplKt;
import com.lanlania.garlador.mobile.appcomment.CommentViewModel;
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreenKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockScreenKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound.NotFoundContentKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import app.profile.widgets.ProfileWidgets;

import kotlin.Unit;

/* Restart lambda shared by several composables; switchIndex selects which call is re-run. */
public final class ComposableSwitchLambda implements ComposeFunction2 {
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final int changedFlags;
    public final int switchIndex;

    /**
     * Unlike the six- and eight-value classes, the ints come first here: the changed flags, then
     * the branch selector, then the two objects.
     */
    public ComposableSwitchLambda(int i, int i2, Object obj, Object obj2) {
        this.switchIndex = i2;
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer is cast once before the switch because every branch passes it on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.switchIndex) {
            case 0:
                // Only case 0 sets bit 0 after updateChangedFlags; every other branch sets it on
                // the stored flags before that call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                ((ComposableLambdaImpl) this.capturedFirst).invoke(iUpdateChangedFlags, composer, this.capturedSecond);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaginationImplKt.setupGridPagination((PaginationImpl) this.capturedFirst, (LazyGridState) this.capturedSecond, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function1 = (Function1) this.capturedFirst;
                // MainNavHost takes flags, Composer, Modifier and then the callback, so the values
                // go in the reverse of their stored order: the second value is the Modifier and
                // the first is the callback.
                MainScreenKt.MainNavHost(iUpdateChangedFlags3, composer, (Modifier) this.capturedSecond, function1);
                return Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActivateProfileLockScreenKt.ActivateProfileLockScreen((ActivateProfileLockViewModel) this.capturedFirst, (Callback0) this.capturedSecond, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MediaDetailFragment) this.capturedFirst).displayCommentModalEffect((CommentViewModel) this.capturedSecond, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((MediaDetailKidFragment) this.capturedFirst).displayCommentModalEffect((CommentViewModel) this.capturedSecond, composer, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                // The flags are computed inline here, with bit 0 set before updateChangedFlags as
                // in cases 1 to 5.
                NotFoundContentKt.Content(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, (Modifier) this.capturedFirst, (Callback0) this.capturedSecond);
                return Unit.INSTANCE;
            // Every index not matched above, including negatives, renders ProfileName.
            default:
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str = (String) this.capturedFirst;
                // ProfileName expects flags, Composer, Modifier and then the String, so the two
                // stored values are passed in reverse order.
                ProfileWidgets.ProfileName(iUpdateChangedFlags7, composer, (Modifier) this.capturedSecond, str);
                return Unit.INSTANCE;
        }
    }
}
