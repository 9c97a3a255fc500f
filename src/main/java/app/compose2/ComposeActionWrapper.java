/*
 * Holds up to four arguments plus a flags int and a kind selector, and on invoke calls one of nine
 * screen functions with those arguments, each cast to the type that function takes. The generic
 * fields are reused across kinds, so a field's name does not tell its meaning; only kind, inside
 * invoke, decides which cast applies. The two convenience constructors fix kind at 1 and 8 and
 * place their arguments in the slots those branches read. A kind outside 0 to 7 falls to the
 * default branch, so 8 and any other value draw the detail content.
 */
package app.compose2;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.ui.callbacks.AuthPromptKt;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType;
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionAnswersKt;
import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlaybackSpeedSettingKt;
import com.lanlania.garlador.mobile.home.ui.HomeTopMenuKt;
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileModel;
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileScreenKt2;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens2;
import com.lanlania.garlador.player_common.media_question.models.Answer;
import com.lanlania.garlador.story.ui.HighlightScreenPadding;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.ui.highlight_screen.ExpandedHighlightScreenKt;
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import java.util.List;

import kotlin.q_2;

import detailinfo.DetailInfo;
import ui.detailinfo.SinglePagesDetailContent;

import model.CollectionUiState;

/**
 * Composable content lambda; {@code kind} selects which function it calls.
 */
public final class ComposeActionWrapper implements ComposeFunction2 {
    /**
     * Selects the branch in invoke; 0 to 7 each have a case, and every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Cast to androidx.compose.ui.h_2 in every branch but kind 2, which casts it to
     * CollectionFragment and calls collectionContent on it.
     */
    public final Object modifier;
    public final Object content;
    public final Object state;
    /**
     * Despite its name, it holds whatever the chosen branch reads as its second argument: a
     * VpnDialogType for kind 0, a Callback0 for kind 1, a List for kind 5, a DetailInfo for the
     * default branch.
     */
    public final Object stringRes;
    /**
     * Passed to R0_2.a with its lowest bit set in every branch; the field itself is never changed.
     */
    public final int flags;

    /**
     * Stores values without checks, and stringRes comes second here although it is declared last;
     * a value of the wrong type for the given kind fails only later, as a ClassCastException when
     * invoke casts it.
     */
    public ComposeActionWrapper(Object modifier, Object stringRes, Object content, Object state, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.stringRes = stringRes;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Every branch casts arg0 to androidx.compose.runtime.h_2 and unboxes arg1 as Integer only
        // for the type check; the int is never used, and a null arg1 throws NullPointerException.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                // flags | 1 sets the lowest bit before R0_2.a; for flags 6 the value passed is 7,
                // and each branch repeats this step.
                int changed = R0_2.a(flags | 1);
                Callback0 onBlockApplyLinkCta = (Callback0) content;
                Callback0 onIgnore = (Callback0) state;
                VpnDialogs.showVpnDialog((androidx.compose.ui.h_2) modifier, (VpnDialogType) stringRes, onBlockApplyLinkCta, onIgnore, composer, changed);
                return q_2.a;
            }
            case 1: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                Callback0 onCancelClick = (Callback0) state;
                Callback0 onDismissRequest = (Callback0) stringRes;
                AuthPromptKt.AuthPrompt((androidx.compose.ui.h_2) modifier, (Callback0) content, onCancelClick, onDismissRequest, composer, changed);
                return q_2.a;
            }
            case 2: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                ((CollectionFragment) modifier).collectionContent((CollectionUiState) stringRes, (Callback0) content, (NavigationDrawerType) state, composer, changed);
                return q_2.a;
            }
            case 3: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                MediaQuestionAnswersKt.AnswerPair((androidx.compose.ui.h_2) modifier, (Answer) stringRes, (Answer) content, (Function1) state, composer, changed);
                return q_2.a;
            }
            case 4: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                Callback0 onDismissRequest = (Callback0) content;
                Function1 onItemSelected = (Function1) state;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.modifier;
                // ShowPlaybackSpeedSettings takes the changed value and the h_2 first and the
                // list, modifier and callbacks after, unlike the order the other branches use.
                PlaybackSpeedSettingKt.ShowPlaybackSpeedSettings(changed, composer, (SnapshotStateList) stringRes, modifier, onDismissRequest, onItemSelected);
                return q_2.a;
            }
            case 5: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                Callback0 topMenuActionListener = (Callback0) content;
                ComposeFunction2 onTabSwipe = (ComposeFunction2) state;
                HomeTopMenuKt.TopMenuTabs((androidx.compose.ui.h_2) modifier, (List) stringRes, topMenuActionListener, onTabSwipe, composer, changed);
                return q_2.a;
            }
            case 6: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                AddProfileScreenKt2.AddProfileContent((androidx.compose.ui.h_2) modifier, (AddProfileModel) stringRes, (Callback0) content, (Function1) state, composer, changed);
                return q_2.a;
            }
            case 7: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                ImmutableHighlightUiModel highlight = (ImmutableHighlightUiModel) state;
                ExpandedHighlightScreenKt.HighlightScreen((androidx.compose.ui.h_2) modifier, (StoryActionListener) stringRes, (HighlightScreenPadding) content, highlight, composer, changed);
                return q_2.a;
            }
            // Reached for kind 8 from the DetailInfo constructor and for any other kind that
            // matches no case.
            default: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(flags | 1);
                DetailInfo detailInfo = (DetailInfo) stringRes;
                DetailTabDimens2 dimens = (DetailTabDimens2) state;
                Callback0 click = (Callback0) content;
                SinglePagesDetailContent.showContent((androidx.compose.ui.h_2) modifier, detailInfo, dimens, click, composer, changed);
                return q_2.a;
            }
        }
    }

    public ComposeActionWrapper(androidx.compose.ui.h_2 modifier, DetailInfo detailInfo, DetailTabDimens2 dimens, Callback0 click, int flags) {
        // Passes click as content and dimens as state because the default branch reads the
        // Callback0 from content and the DetailTabDimens2 from state.
        this(modifier, detailInfo, click, dimens, flags, 8);
    }

    public ComposeActionWrapper(androidx.compose.ui.h_2 modifier, Callback0 content, Callback0 state, Callback0 stringRes, int flags) {
        // Forwards stringRes to the second slot of the main constructor, so kind 1 later hands
        // content, state and stringRes to AuthPrompt in that order.
        this(modifier, stringRes, content, state, flags, 1);
    }
}
