/*
 * Packs twelve click handlers into one Callback0: the constructor captures a target, an argument
 * and a kind, and invoke switches on kind to cast the two objects and run the matching branch.
 * Most kinds pass a value taken from the argument to a Function1 target. Others dismiss a dialog
 * and call the purchase navigator, request a playlist rename, step a story listener, cancel a
 * download, or hand a live item from the mini player to the player activity. Every branch returns
 * Unit.INSTANCE, and a kind outside 0 to 10 runs the kind 11 branch.
 */
package app.ui.compose2;

import app.download2.DownloadAction;
import app.download2.DownloadItemUiModel;
import app.episode.model.EpisodeUiModel;
import app.lambdas.Dismissible;
import app.di.contracts.PurchaseNavigator;
import app.coldstart.ColdStartItemUiModel;
import app.live.model.SingleLiveScreenUiModel;
import detail.CastUiModel;

import com.lanlania.garlador.common.constant.MediaAction;
import com.lanlania.garlador.common_app.model.PlayButtonModel;
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserFragment;
import com.lanlania.garlador.mobile.fragments.live_browser.models.MiniPlayerArgs;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsBaseViewModel;
import com.lanlania.garlador.own_list_mo.kid.lists.ListsKidFragment;
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData;
import com.lanlania.garlador.player_common.mini_player.MiniPlayerManager;
import com.lanlania.garlador.player_common.mini_player.MiniPlayerState;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;

import dc.Callback0;
import dc.Function1;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.Unit;

import qb.FilterHeader;

/** Runs one of several click actions on the captured target and argument. */
public final class DispatchingAction implements Callback0 {

    /**
     * Cast per kind: a Function1 for kinds 0, 3, 4, 5, 6, 8 and 11; otherwise a Dismissible,
     * HomeFragment, ListsKidFragment, ImmutableHighlightUiModel or DownloadAction.
     */
    public final Object target;

    public final Object argument;

    /** Selects the merged call shape. */
    public final int kind;

    /**
     * Nothing ties kind to the types of target and argument, so a mismatched set fails only later
     * in invoke, with a ClassCastException.
     */
    public DispatchingAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0: {
                ((Function1) target).invoke((EndSubscriptionStyles) argument);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Dismissible) target).dismiss();
                // The result is read after dismiss; a null result skips the rest, and the action
                // only dismisses.
                MiniPlayerArgs args = (MiniPlayerArgs) ((Dismissible) target).getResult();
                if (args != null) {
                    long id = args.getId();
                    Lazy<String> lazy = LiveBrowserFragment.lazyTag;
                    LiveBrowserFragment liveBrowserFragment = (LiveBrowserFragment) argument;
                    FragmentActivity activity = liveBrowserFragment.getActivity();
                    // A null activity leaves the fragment manager null, and its call is then
                    // skipped.
                    FragmentManager suppFragManager = null;
                    if (activity != null) {
                        suppFragManager = activity.getSupportFragmentManager();
                    }
                    if (suppFragManager != null) {
                        suppFragManager.Q();
                    }
                    Lazy lazy2 = liveBrowserFragment.videoPlayerViewModel;
                    Long mediaId = ((MiniPlayerState) ((VideoPlayerViewModel) lazy2.getValue()).miniPlayerManager.stateStore.state.getValue()).getMediaId();
                    boolean isSameMedia = false;
                    // A null mediaId leaves isSameMedia false. For example, with an args id of 42,
                    // a mediaId of 42 stops and detaches the mini player below, while 7 or null
                    // leaves it untouched.
                    if (mediaId != null && mediaId.longValue() == id) {
                        isSameMedia = true;
                    }
                    // The mini player shows the same media: stop it and drop its references.
                    if (isSameMedia) {
                        MiniPlayerManager miniPlayerManager = ((VideoPlayerViewModel) lazy2.getValue()).miniPlayerManager;
                        miniPlayerManager.stop();
                        miniPlayerManager.attachedPlayer = null;
                        miniPlayerManager.attachedView = null;
                        miniPlayerManager.attachedArgs = null;
                    }
                    Object act = liveBrowserFragment.getActivity();
                    // The activity is fetched again, and only a VideoPlayerActivity plays the
                    // item; any other host, or none, ends the action after the mini-player step.
                    VideoPlayerActivity playerAct = act instanceof VideoPlayerActivity ? (VideoPlayerActivity) act : null;
                    if (playerAct != null) {
                        playerAct.playMedia(id, null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                HomeFragment homeFragment = (HomeFragment) target;
                // Calls the purchase helper with the fragment's activity, which is null when the
                // fragment is detached, and dismisses the argument only afterwards.
                PurchaseNavigator.PurchaseNavigatorDefaults.showPurchaseWithDefaults((PurchaseNavigator) homeFragment.purchaseNavigator.getValue(),
                        homeFragment.getActivity(), null, null, null, 14);
                ((Dismissible) argument).dismiss();
                return Unit.INSTANCE;
            }
            case 3: {
                ((Function1) target).invoke((ColdStartItemUiModel) argument);
                return Unit.INSTANCE;
            }
            case 4: {
                MediaAction liveSingleMediaAction = ((SingleLiveScreenUiModel) argument).playButtonState.mediaAction;
                if (liveSingleMediaAction == null) {
                    // A play button with no mediaAction falls back to MediaAction.TryAgain, so the
                    // target never receives null from this branch.
                    liveSingleMediaAction = MediaAction.TryAgain;
                }
                ((Function1) target).invoke(liveSingleMediaAction);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Function1) target).invoke((EpisodeUiModel) argument);
                return Unit.INSTANCE;
            }
            case 6: {
                MediaAction mediaAction = ((PlayButtonModel) argument).mediaAction;
                ((Function1) target).invoke(mediaAction);
                return Unit.INSTANCE;
            }
            case 7: {
                ListsBaseViewModel viewModel = ((ListsKidFragment) target).getViewModel();
                PlaylistItemModalData playlistItemModalData = (PlaylistItemModalData) ((Dismissible) argument).getResult();
                // A null dialog result still requests a rename, passing -1L instead of an item ID.
                viewModel.requestRenamePlaylist(playlistItemModalData != null ? playlistItemModalData.getId() : -1L);
                return Unit.INSTANCE;
            }
            case 8: {
                // Sends the inverse of the header's current selection, so a header with isSelected
                // true passes false.
                Boolean valueOf = Boolean.valueOf(!((FilterHeader) argument).isSelected);
                ((Function1) target).invoke(valueOf);
                return Unit.INSTANCE;
            }
            case 9: {
                // The branch depends on what the model's isMute supplier returns: true calls
                // onSkip and false calls onPrevious.
                boolean haveToGoNext = ((ImmutableHighlightUiModel) target).isMute.invoke().booleanValue();
                StoryActionListener listener2 = (StoryActionListener) argument;
                if (haveToGoNext) {
                    listener2.onSkip();
                } else {
                    listener2.onPrevious();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                DownloadItemUiModel model = (DownloadItemUiModel) argument;
                long itemId = model.itemId;
                ((DownloadAction) target).onCancelClicked(itemId);
                return Unit.INSTANCE;
            }
            case 11:
            default: {
                // Kind 11 and any unlisted kind land here and pass the cast model's id, a boxed
                // Long, to the Function1.
                Long castId = ((CastUiModel) argument).id;
                ((Function1) target).invoke(castId);
                return Unit.INSTANCE;
            }
        }
    }
}
