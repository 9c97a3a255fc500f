/*
 * Packs up to four arguments of one composable call into generic slots, along with changed flags
 * and a kind number, so the call can be repeated through invoke. Each typed constructor fixes the
 * kind and fills the slots for its target, while the general constructor takes any kind. invoke
 * switches on kind and casts each slot to the type its target expects, so a slot holding another
 * type fails with ClassCastException at invoke time.
 */
package app.ui.lambdas;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.j_2;
import androidx.compose.foundation.layout.h_2;
import androidx.compose.material3.E0_2;
import androidx.compose.material3.E4_2;
import androidx.compose.material3.H_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;

import download.LoadingRetryContentKt;
import app.download2.DownloadScreenDimens;
import app.download2.DownloadState;
import app.episodes.SeasonUiModel;
import app.player.modal.FullScreenDialogKt;
import app.ui.icontext.IconTextKt;

import com.lanlania.garlador.common_app.compose.component.topbar.TopBarDimens;
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarLayout;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.SeasonSelectorKt;

import functions.Callback0;
import functions.Callback1;
import functions.ComposeFunction2;

import kotlin.q_2;

public final class SwitchComposableLambda implements ComposeFunction2 {
    /**
     * Slot meanings depend on kind; for example, content is the Painter for kind 6 but a Callback0
     * for kind 1.
     */
    public final Object first;
    public final Object second;
    public final Object content;
    public final Object modifier;
    public final int changedFlags;
    /**
     * Selects the branch in invoke; any value outside 0 to 5 reaches the default IconText branch.
     */
    public final int kind;

    /**
     * Kind 6 has no case of its own and is served by the default branch.
     */
    public SwitchComposableLambda(h_2 first,
            androidx.compose.ui.h_2 modifier,
            Painter content, String second,
            int changedFlags) {
        this.kind = 6;
        this.first = first;
        this.modifier = modifier;
        this.content = content;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    public SwitchComposableLambda(Callback0 content,
            androidx.compose.ui.h_2 modifier,
            DownloadState.Done second,
            DownloadScreenDimens first,
            int changedFlags) {
        this.kind = 5;
        this.content = content;
        this.modifier = modifier;
        this.second = second;
        this.first = first;
        this.changedFlags = changedFlags;
    }

    public SwitchComposableLambda(SeasonUiModel second,
            Callback1 first,
            androidx.compose.ui.h_2 modifier,
            j_2 content,
            int changedFlags) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public SwitchComposableLambda(androidx.compose.ui.h_2 modifier,
            Callback0 content,
            Callback0 second,
            Callback0 first,
            int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.second = second;
        this.first = first;
        this.changedFlags = changedFlags;
    }

    /**
     * Serves kinds without a typed constructor, so the caller must match slots to the kind. For
     * example, content must be a ComposableLambdaImpl for kinds 2 and 3, or a Callback0 for kind
     * 0.
     */
    public SwitchComposableLambda(Object modifier,
            Object second,
            Object first,
            kotlin.b_2 content,
            int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.second = second;
        this.first = first;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        androidx.compose.runtime.h_2 runtimeComposer = (androidx.compose.runtime.h_2) composer;
        ((Integer) changedObj).intValue();
        // Computed once for every branch from the stored changedFlags with bit 0 set, then passed
        // through R0_2.a. For example, a stored 6 becomes 7 before that call.
        int changedInt = R0_2.a(this.changedFlags | 1);
        switch (this.kind) {
            case 0:
                // Kind 0 is the one branch that passes the flags and composer first rather than
                // last.
                PolicyContentKt.PolicyContent(changedInt, runtimeComposer,
                        (androidx.compose.ui.h_2) this.modifier, (Callback0) this.content,
                        (String) this.second, (String) this.first);
                return q_2.a;
            case 1:
                FullScreenDialogKt.showFullScreenDialog((androidx.compose.ui.h_2) this.modifier,
                        (Callback0) this.content, (Callback0) this.second, (Callback0) this.first,
                        runtimeComposer, changedInt);
                return q_2.a;
            case 2:
                // Kinds 2 and 3 both take their trailing content slot as a ComposableLambdaImpl.
                E0_2.b((H_2) this.modifier, (o3_2) this.second, (E4_2) this.first,
                        (ComposableLambdaImpl) this.content, runtimeComposer, changedInt);
                return q_2.a;
            case 3:
                TopBarLayout.TopBarBox((androidx.compose.ui.h_2) this.modifier, (TopBarDimens) this.second,
                        (ScrollState) this.first, (ComposableLambdaImpl) this.content, runtimeComposer,
                        changedInt);
                return q_2.a;
            case 4:
                // Kind 4 reads the SeasonUiModel from second and the Callback1 from first,
                // matching the order its constructor fills them.
                SeasonSelectorKt.SeasonItem((SeasonUiModel) this.second, (Callback1) this.first,
                        (androidx.compose.ui.h_2) this.modifier, (j_2) this.content, runtimeComposer,
                        changedInt);
                return q_2.a;
            case 5:
                LoadingRetryContentKt.LoadingRetryContent((Callback0) this.content,
                        (androidx.compose.ui.h_2) this.modifier, (DownloadState.Done) this.second,
                        (DownloadScreenDimens) this.first, runtimeComposer, changedInt);
                return q_2.a;
            // Covers kind 6 and any other unmatched kind; like every branch, it returns q_2.a.
            default:
                IconTextKt.IconText((h_2) this.first, (androidx.compose.ui.h_2) this.modifier,
                        (Painter) this.content, (String) this.second, runtimeComposer, changedInt);
                return q_2.a;
        }
    }
}
