/*
 * Adapts five different composable calls to one two-argument lambda shape. The constructor
 * captures up to three objects plus a changed value. invoke casts its first argument to the
 * composer and dispatches on kind. Each branch casts the captured objects to the types it expects,
 * calls its composable with the composer and flags built from changed, and returns Unit.
 */
package app.di.support;

import androidx.compose.material3.q2_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.badge.SubscriptionUiStatus;
import app.badge2.AppBadgeColors;
import app.badge2.BadgeKt;

import com.valronor.subscription.presentation.screen.Dimens;
import com.valronor.subscription.presentation.screen.PlanComponents;
import com.lanlania.garlador.mobile.appcomment.CommentViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel;

import functions.Lambda2;
import kotlin.Unit;

public final class ComposeCallWrapper implements Lambda2 {
    /**
     * Selects the branch in invoke; the first constructor fixes it at 1, the second accepts any
     * value, and anything other than 0 to 3 goes to the badge branch.
     */
    public final int kind;
    /**
     * The three captured objects have no fixed type; each branch casts them differently, so a kind
     * that does not match the stored objects fails with ClassCastException only when invoke runs.
     */
    public final Object content;
    public final Object target;
    public final Object argument;
    public final int changed;

    /**
     * Fixed to kind 1, where content and argument are both composable lambdas and target is the
     * h_2 value passed last to q2_2.e.
     */
    public ComposeCallWrapper(ComposableLambdaImpl content, androidx.compose.ui.h_2 target, ComposableLambdaImpl argument, int changed) {
        this.kind = 1;
        this.content = content;
        this.target = target;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * Parameter order differs from field order: target, argument and content come first, then
     * changed and kind.
     */
    public ComposeCallWrapper(Object target, Object argument, Object content, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerValue;
        switch (kind) {
            // changedValue is only unboxed and its value is not used; every branch builds its
            // flags from the captured changed value with bit 0 set, passed through R0_2.a.
            case 0: {
                ((Number) changedValue).intValue();
                int flags = R0_2.a(changed | 1);
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.content;
                ((PlaylistAction) this.target).provide(this.argument, lambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changedValue).intValue();
                q2_2.e(R0_2.a(changed | 1), composer, (ComposableLambdaImpl) this.content, (ComposableLambdaImpl) this.argument,
                        (androidx.compose.ui.h_2) this.target);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changedValue).intValue();
                int flags = R0_2.a(changed | 1);
                SubscriptionUiStatus status = (SubscriptionUiStatus) this.argument;
                Dimens dimens = (Dimens) this.content;
                PlanComponents.TitleRow(flags, status, composer, (androidx.compose.ui.h_2) this.target, dimens);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Number) changedValue).intValue();
                int flags = R0_2.a(changed | 1);
                ((MediaDetailKidFragment) this.target).showCommentErrorMessageEffect((CommentViewModel) this.argument, (MediaDetailKidViewModel) this.content, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 3 lands here, which expects an h_2 target, a String argument
            // and AppBadgeColors content.
            default: {
                ((Number) changedValue).intValue();
                int flags = R0_2.a(changed | 1);
                AppBadgeColors colors = (AppBadgeColors) this.content;
                BadgeKt.Badge((androidx.compose.ui.h_2) this.target, (String) this.argument, colors, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
