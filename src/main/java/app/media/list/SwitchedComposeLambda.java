package app.media.list;

import androidx.compose.foundation.layout.Y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.episodes.EpisodesArgs;
import app.ui.dialog2.SelectableItemConfig;
import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback2;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsComposables;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabContentKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens2;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel;
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenContent;
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState;
import com.lanlania.garlador.search_mo.filter.FilterScreenKt2;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.ui.HighlightScreenPadding;
import com.lanlania.garlador.story.ui.highlight_screen.ExpandedHighlightScreenKt;
import detail.DetailTabUiModel;
import kotlin.Unit;

/**
 * Replays one of seven composable calls, picked by branch, from four untyped slots (first to
 * fourth) plus the caller's change flags. Cases 0 to 5 show a media title row, a labeled text row,
 * a kid detail fragment's initial-load effect, a detail tab body, a list of items and a filter
 * category section. Any other branch shows the expanded highlight screen. Each case casts the
 * slots back to the types its call needs, so the slot layout chosen at construction must match the
 * branch, or invoke fails with ClassCastException. Every case passes the saved flags with bit 0
 * set, run through updateChangedFlags.
 */
public final class SwitchedComposeLambda implements Callback2 {

    public final int branch;
    /**
     * The slots are reused across branches, and their meaning depends on branch. For example,
     * first is a modifier in cases 0, 1 and 4 and the default, but a fragment in case 2, a UI
     * model in case 3 and a check list in case 5.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    // 1
    public SwitchedComposeLambda(androidx.compose.ui.h_2 modifier, String title, String imageUrl, SelectableItemConfig config, int changedFlags) {
        // In the branch 1 layout, title is stored in third and imageUrl in second. Case 1 passes
        // third before second, so LabeledTextRow receives title and then imageUrl.
        this.branch = 1;
        this.first = modifier;
        this.third = title;
        this.second = imageUrl;
        this.fourth = config;
        this.changedFlags = changedFlags;
    }

    // 5
    public SwitchedComposeLambda(FilterCategoryUiState.CheckList checkList, Callback1 function1, Callback0 callback0, Callback1 function12, int changedFlags) {
        // In the branch 5 layout, the second Callback1 goes to third and the Callback0 to fourth.
        // Case 5 passes fourth before third, so CategorySection receives the arguments in this
        // constructor's order.
        this.branch = 5;
        this.first = checkList;
        this.second = function1;
        this.fourth = callback0;
        this.third = function12;
        this.changedFlags = changedFlags;
    }

    // any branch
    public SwitchedComposeLambda(Object first, Object second, Object third, Object fourth, int changedFlags, int branch) {
        // The general form, used for any branch. Nothing is checked here, so the caller must place
        // objects in the slots the chosen case casts. Note that changedFlags comes before branch
        // in the parameter list.
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String title = (String) this.third;
                Callback0 onClick = (Callback0) this.fourth;
                MediaTitleRowKt.MediaTitleRow(
                    (androidx.compose.ui.h_2) this.first,
                    (MediaListDimens) this.second,
                    title,
                    onClick,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String imageUrl = (String) this.second;
                SelectableItemConfig config = (SelectableItemConfig) this.fourth;
                SubtitleSettingsComposables.LabeledTextRow(
                    (androidx.compose.ui.h_2) this.first,
                    (String) this.third,
                    imageUrl,
                    config,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            // Calls a method on the fragment held in first, passing the episodes view model from
            // second, the detail view model from third and the episode args from fourth.
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MediaDetailKidFragment fragment = (MediaDetailKidFragment) this.first;
                MediaDetailKidViewModel viewModel = (MediaDetailKidViewModel) this.third;
                EpisodesArgs episodesArgs = (EpisodesArgs) this.fourth;
                fragment.loadInitialDataEffect((DetailEpisodesKidsViewModel) this.second, viewModel, episodesArgs, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DetailTabUiModel uiModel = (DetailTabUiModel) this.first;
                DetailTabDimens2 dimens = (DetailTabDimens2) this.second;
                Callback1 onChildModeClick = (Callback1) this.third;
                Callback1 actionListener = (Callback1) this.fourth;
                DetailTabContentKt.DetailTabBody(uiModel, dimens, onChildModeClick, actionListener, composer, changed);
                return Unit.INSTANCE;
            }
            // Case 4 expects a SnapshotStateList in second, a Callback1 in third and a Y_2 value
            // in fourth.
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Y_2 padding = (Y_2) this.fourth;
                ListsScreenContent.ListItems(
                    (androidx.compose.ui.h_2) this.first,
                    (SnapshotStateList) this.second,
                    (Callback1) this.third,
                    padding,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FilterScreenKt2.CategorySection(
                    (FilterCategoryUiState.CheckList) this.first,
                    (Callback1) this.second,
                    (Callback0) this.fourth,
                    (Callback1) this.third,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            // Any branch outside 0 to 5 lands here. It expects a modifier, a StoryActionListener,
            // a HighlightScreenPadding and an ImmutableHighlightUiModel, in slot order.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExpandedHighlightScreenKt.HighlightScreen(
                    (androidx.compose.ui.h_2) this.first,
                    (StoryActionListener) this.second,
                    (HighlightScreenPadding) this.third,
                    (ImmutableHighlightUiModel) this.fourth,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
