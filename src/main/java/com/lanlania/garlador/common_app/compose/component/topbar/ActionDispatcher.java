/*
 * Runs one of several small UI actions chosen by actionId. Each action casts the untyped receiver
 * and argument to the types that branch expects and then acts on them: setting a state value,
 * dismissing a dialog, showing a dialog, calling a listener or a callback, or starting playback.
 * Ids 0 to 12 have their own branches, and every other id goes to the cast-id branch. Id 8 returns
 * a computed year as an Integer; all other branches return kotlin.q_2.a. A receiver or argument of
 * the wrong type for its id ends in a ClassCastException.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import androidx.compose.foundation.gestures.B_2;
import androidx.compose.runtime.n0;
import androidx.compose.runtime.n1_2;
import androidx.compose.ui.platform.I0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coldstart.ColdStartItemUiModel;
import com.garlador.model.enums.MediaDetailType;
import com.garlador.model.media.NextEpisode;
import com.lanlania.garlador.common.constant.MediaAction;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs;
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment;
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserFragment;
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerUiDelegation;
import com.lanlania.garlador.mobile.fragments.live_browser.models.MiniPlayerArgs;
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.model.StoryUiModel;
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs;
import detail.CastUiModel;
import app.lambdas.Dismissible;
import app.download2.DownloadAction;
import app.download2.DownloadItemUiModel;
import filters.FilterHeader;
import app.download.state.MediaDetailUiModel;
import app.di.contracts.ActivityNavigator2;
import app.adapters.StringJoiner;
import years.YearRange;

public final class ActionDispatcher implements functions.Callback0 {
    /**
     * Which branch runs depends only on this value. The receiver and argument must be built to
     * match that branch.
     */
    public final int actionId;
    /**
     * Some branches treat receiver as the object acted on and argument as the data. Others, such
     * as 2 and 4, use argument as a second object to act on.
     */
    public final Object receiver;
    public final Object argument;

    public ActionDispatcher(Object receiver, int actionId, Object argument) {
        this.actionId = actionId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        Object argument = this.argument;
        switch (actionId) {
            case 0:
                ((ParallaxNestedScrollConnection) receiver).scrollState.setValue((B_2) argument);
                return kotlin.q_2.a;
            case 1:
                ((DownloadListKidsFragment) receiver).getViewModel().windowSizeClass.setValue((AppWindowSizeClass) argument);
                return kotlin.q_2.a;
            case 2:
                {
                    // Id 2 always dismisses the dialog. The mini player is reached only when its
                    // args are non-null.
                    Dismissible dialog = (Dismissible) receiver;
                    dialog.dismiss();
                    // The args are read after dismiss, so dismiss must leave getArgs usable. Args
                    // of any type other than MiniPlayerArgs throw here.
                    MiniPlayerArgs args = (MiniPlayerArgs) dialog.getArgs();
                    if (args != null) {
                        long id = args.getId();
                        kotlin.d_2<String> lazyKey = LiveBrowserFragment.lazyKey;
                        Fragment fragment = (LiveBrowserFragment) argument;
                        // Q runs only when both the activity and its manager are non-null.
                        // Otherwise this step is skipped and the mini player step still runs.
                        androidx.fragment.app.r_2 activity = fragment.M();
                        if (activity != null) {
                            FragmentManager manager = activity.M();
                            if (manager != null) {
                                manager.Q();
                            }
                        }
                        // The activity is fetched again instead of reusing the earlier one. The
                        // mini player is shown only if that activity is a VideoPlayerActivity.
                        androidx.fragment.app.r_2 currentActivity = fragment.M();
                        VideoPlayerActivity playerActivity;
                        if (currentActivity instanceof VideoPlayerActivity) {
                            playerActivity = (VideoPlayerActivity) currentActivity;
                        } else {
                            playerActivity = null;
                        }
                        if (playerActivity != null) {
                            ((MiniPlayerUiDelegation) playerActivity.miniPlayerUiDelegation.getValue()).showMiniPlayer(id, null);
                        }
                    }
                    return kotlin.q_2.a;
                }
            case 3:
                ((ComposeDialogController) ((AddProfileFragment) receiver).dialogController.getValue())
                        .show(DialogTypeKt.createDialogType((AppWindowSizeClass) argument, false, null, 7), null);
                return kotlin.q_2.a;
            case 4:
                {
                    // Id 4 tolerates a null keyboard controller by skipping b. The submit on the
                    // CheckPasswordFragment view model runs either way.
                    I0_2 keyboardController = (I0_2) receiver;
                    if (keyboardController != null) {
                        keyboardController.b();
                    }
                    ((CheckPasswordFragment) argument).getViewModel().submit();
                    return kotlin.q_2.a;
                }
            case 5:
                {
                    ((androidx.compose.ui.focus.m_2) receiver).u(false);
                    ((functions.Callback0) argument).invoke();
                    return kotlin.q_2.a;
                }
            case 6:
                {
                    ((functions.Function1) receiver).invoke((ColdStartItemUiModel) argument);
                    return kotlin.q_2.a;
                }
            case 7:
                {
                    MediaDetailFragment fragment = (MediaDetailFragment) receiver;
                    // The media action is taken from the detail state's current value at the
                    // moment of the click, not from when this object was built.
                    MediaAction action = ((MediaDetailUiModel) fragment.getViewModel().detailState.flow.getValue()).playbackState.mediaAction;
                    NextEpisode episode = (NextEpisode) argument;
                    Long episodeId = episode.getEpisodeId();
                    // An episode without an id does nothing, whatever the media action is.
                    if (episodeId != null) {
                        long longValue = episodeId;
                        int actionIndex;
                        // A null action maps to -1, which matches none of the branches below, so
                        // nothing happens.
                        if (action == null) {
                            actionIndex = -1;
                        } else {
                            actionIndex = MediaDetailFragment.WhenMappings.$SwitchMap$com$lanlania$garlador$common$constant$MediaAction[action.ordinal()];
                        }
                        // The switch-map index decides the outcome. Index 1 launches the player, 2
                        // shows the VPN play warning, 3 shows the VPN dialog with both messages,
                        // and 4 shows it with the primary message only. Any other index does
                        // nothing.
                        if (actionIndex != 1) {
                            if (actionIndex != 2) {
                                if (actionIndex != 3) {
                                    if (actionIndex == 4) {
                                        // Index 4 shows the VPN dialog carrying only
                                        // PlayButtonStateMapper.primaryMessage.
                                        fragment.getVpnDialogController()
                                                .show(DialogTypeKt.createDialogType(fragment.getWindowSizeClass(), false, null, 7),
                                                new VpnGeneralArgs(PlayButtonStateMapper.primaryMessage));
                                    }
                                } else {
                                    // Index 3 joins the primary and secondary messages with one
                                    // space. For example, "A" and "B" give "A B".
                                    fragment.getVpnDialogController()
                                            .show(DialogTypeKt.createDialogType(fragment.getWindowSizeClass(), false, null, 7),
                                            new VpnGeneralArgs(StringJoiner.concat(PlayButtonStateMapper.primaryMessage,
                                            " ", PlayButtonStateMapper.secondaryMessage)));
                                }
                            } else {
                                // Index 2 passes the episode id as a Series item, together with
                                // the secondary message, to the play-warning dialog.
                                fragment.getVpnPlayWarningController()
                                        .show(DialogTypeKt.createDialogType(fragment.getWindowSizeClass(), false, null, 7),
                                        new VpnPlayWarningArgs(longValue, MediaDetailType.Series,
                                        PlayButtonStateMapper.secondaryMessage));
                            }
                        } else {
                            // Index 1 needs the player launcher; if it is null, the click is
                            // dropped.
                            androidx.fragment.app.l_2 launcher = fragment.playerLauncher;
                            if (launcher != null) {
                                ActivityNavigator2 navigator = fragment.getNavigator();
                                androidx.fragment.app.r_2 activity = fragment.M();
                                Long position = episode.getPosition();
                                // A missing position is sent as -1L. So an episode with id 42 and
                                // no position launches the player intent with 42 and -1.
                                launcher.a(navigator.createPlayerIntent(activity, longValue, position != null ? position.longValue() : -1L));
                            }
                        }
                    }
                    return kotlin.q_2.a;
                }
            case 8:
                {
                    // Id 8 returns the year from the YearRange state. For a Solar Hijri filter, a
                    // stored 2024 comes back as 1403, and otherwise as 2024.
                    boolean isSolarHijri = ((FilterCategoryUiState.YearFilter) receiver).isSolarHijri();
                    n1_2 yearState = (n0) argument;
                    // approximate offset between Gregorian and Solar Hijri year numbers
                    return isSolarHijri ? ((YearRange) yearState.getValue()).year - 621 : ((YearRange) yearState.getValue()).year;
                }
            case 9:
                {
                    // Id 9 passes the opposite of the header's current state. An expanded header
                    // sends false and a collapsed one sends true.
                    Boolean expanded = !((FilterHeader) argument).isExpanded;
                    ((functions.Function1) receiver).invoke(expanded);
                    return kotlin.q_2.a;
                }
            case 10:
                {
                    // Id 10 reads isPaused at click time. It resumes if paused and pauses
                    // otherwise, so each call flips the story's state.
                    boolean booleanValue = ((ImmutableHighlightUiModel) receiver).isPaused.invoke().booleanValue();
                    StoryActionListener listener = (StoryActionListener) argument;
                    if (booleanValue) {
                        listener.resume();
                    } else {
                        listener.pause();
                    }
                    return kotlin.q_2.a;
                }
            case 11:
                {
                    // Id 11 opens the given story through the listener held as receiver.
                    StoryUiModel model = (StoryUiModel) argument;
                    ((StoryActionListener) receiver).openStory(model);
                    return kotlin.q_2.a;
                }
            case 12:
                {
                    // Id 12 passes the download item's id to openItem.
                    long itemId = ((DownloadItemUiModel) argument).id;
                    ((DownloadAction) receiver).openItem(itemId);
                    return kotlin.q_2.a;
                }
            default:
                {
                    // Every id not handled above, including 13 or a negative one, lands here. The
                    // cast id is a Long that may be null and is passed on as is.
                    Long castId = ((CastUiModel) argument).id;
                    ((functions.Function1) receiver).invoke(castId);
                    return kotlin.q_2.a;
                }
        }
    }
}
