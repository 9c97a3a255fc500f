/*
 * Packs fifteen small UI actions behind one no-argument callback chosen by classId. Each action
 * uses a target and an argument whose types must match its selector. Most branches forward the
 * argument to a callback or listener and return q_2.a. Branch 1 returns a pair of last visible
 * index and item count, branch 7 returns a seek amount or null, and branch 11 returns a year. The
 * casts are unchecked, so a wrong pairing throws ClassCastException.
 */
package com.valronor.subscription.presentation.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.n0;
import androidx.compose.runtime.n1_2;

import com.garlador.repository.user.model.MultiProfileDataModel;
import com.valronor.subscription.presentation.screen.GiftCodeDetailUiModel;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection;
import com.lanlania.garlador.mobile.videoPlayer.SeekState;
import com.lanlania.garlador.own_list_mo.adult.lists.ListsFragment;
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsBaseViewModel;
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData;
import com.lanlania.garlador.player_common.media_question.models.Answer;
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState;
import com.lanlania.garlador.search_mo.filter.FilterViewModel;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.StoryUiModel;

import java.util.Iterator;

import kotlin.Pair;

import app.model.comment.CommentDetailUiModel;
import dc.a_2;
import dc.l_2;
import kotlin.q_2;
import app.lambdas.Dismissible;
import app.playlist.PlaylistChoice;
import years.YearRange;

public final class UiCallbackInvoker implements a_2 {
    /**
     * Values 0 to 13 select explicit branches, and any other value passes a MultiProfileDataModel
     * argument to target as an l_2.
     */
    public final int classId;
    public final Object target;
    public final Object argument;

    public UiCallbackInvoker(Object obj, int i, Object obj2) {
        this.classId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                boolean retry = ((GiftCodeDetailUiModel) this.target).retry;
                SubscriptionListFragmentCompose subscriptionListFragmentCompose = (SubscriptionListFragmentCompose) this.argument;
                // When retry is set, the gift code detail is closed in the view model; otherwise
                // the activity from M() is finished if it is non-null.
                if (retry) {
                    subscriptionListFragmentCompose.getViewModel().closeGiftCodeDetail();
                } else {
                    Activity activity = subscriptionListFragmentCompose.M();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return q_2.a;
            case 1:
                LazyListState lazyListState = (LazyListState) this.target;
                // Highest visible item index and the known item count.
                Iterator iterator = lazyListState.j().g().iterator();
                Integer maxIndex = null;
                // Keeps the largest index seen, so visible indices 3, 4 and 5 give 5; with no
                // visible items the result is 0.
                if (iterator.hasNext()) {
                    maxIndex = ((androidx.compose.foundation.lazy.g_2) iterator.next()).getIndex();
                    while (iterator.hasNext()) {
                        Integer index = ((androidx.compose.foundation.lazy.g_2) iterator.next()).getIndex();
                        if (maxIndex.compareTo(index) < 0) {
                            maxIndex = index;
                        }
                    }
                }
                int lastVisibleIndex = maxIndex != null ? maxIndex.intValue() : 0;
                int totalItemsCount = lazyListState.j().e();
                // A negative count is clamped to 0 before it is compared with the paging list
                // size.
                if (totalItemsCount < 0) {
                    totalItemsCount = 0;
                }
                // The count is the larger of the two sources, so 20 known items, a paging list of
                // 25 and a last index of 5 give (5, 25).
                return new Pair(Integer.valueOf(lastVisibleIndex), Integer.valueOf(Math.max(totalItemsCount, ((PagingState) this.argument).list.size())));
            case 2:
                ((l_2) this.target).invoke((CommentDetailUiModel) this.argument);
                return q_2.a;
            case 3:
                ((l_2) this.target).invoke((Answer) this.argument);
                return q_2.a;
            // Sets the target state to false, then requests the notification permission with
            // request code 1005, which the activity's onRequestPermissionsResult receives.
            case 4:
                ((n0) this.target).setValue(Boolean.FALSE);
                int defaultValue = MainActivity.DEFAULT_VALUE;
                ((MainActivity) this.argument).requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1005);
                return q_2.a;
            case 5:
                ((l_2) this.target).invoke((String) this.argument);
                return q_2.a;
            case 6:
                ((l_2) this.target).invoke((SliderPageItemUIModel) this.argument);
                return q_2.a;
            case 7:
                SeekState seekState = (SeekState) ((n1_2) this.target).getValue();
                Number seekAmount = null;
                // An amount is returned only during a double-tap seek in the same direction; any
                // other state or direction gives null.
                if (seekState instanceof SeekState.DoubleTapSeeking) {
                    SeekState.DoubleTapSeeking doubleTapSeeking = (SeekState.DoubleTapSeeking) seekState;
                    if (doubleTapSeeking.direction == (SeekDirection) this.argument) {
                        seekAmount = doubleTapSeeking.amount;
                    }
                }
                return seekAmount;
            case 8:
                ListsBaseViewModel listsViewModel = ((ListsFragment) this.target).getViewModel();
                PlaylistItemModalData playlistItemModalData = (PlaylistItemModalData) ((Dismissible) this.argument).getResult();
                // -1L is passed when the dismissed dialog produced no result.
                listsViewModel.requestRenamePlaylist(playlistItemModalData != null ? playlistItemModalData.getId() : -1L);
                return q_2.a;
            case 9:
                // A null from the target callback reports nothing; any other value is wrapped in
                // PlaylistChoice.MyList and forwarded.
                Boolean bool = (Boolean) ((a_2) this.target).invoke();
                if (bool != null) {
                    PlaylistChoice.MyList myList = new PlaylistChoice.MyList(bool);
                    ((l_2) this.argument).invoke(myList);
                }
                return q_2.a;
            case 10:
                n0 productionYearState = (n0) this.argument;
                // The count is reset and the state cleared only when a production-year filter is
                // set, so a second click does not reset the count again.
                if ((FilterCategoryUiState.ProductionYear) productionYearState.getValue() != null) {
                    ((FilterViewModel) this.target).resetFilterCount();
                    productionYearState.setValue(null);
                }
                return q_2.a;
            case 11:
                boolean usesSolarYear = ((FilterCategoryUiState.ProductionYear) this.target).usesSolarYear();
                n1_2 yearState = (n0) this.argument;
                // When usesSolarYear() is true, 621 is subtracted, so a stored 2024 gives 1403;
                // otherwise the stored year is returned unchanged.
                return usesSolarYear ? Integer.valueOf(((YearRange) yearState.getValue()).year - 621) : Integer.valueOf(((YearRange) yearState.getValue()).year);
            case 12:
                // Passes the stored Intent to SplashActivity's static startNextActivity for the
                // target activity.
                SplashActivity.startNextActivity((SplashActivity) this.target, (Intent) this.argument);
                return q_2.a;
            case 13:
                StoryUiModel storyUiModel = (StoryUiModel) this.argument;
                ((StoryActionListener) this.target).onAddToPlaylist(storyUiModel);
                return q_2.a;
            default:
                MultiProfileDataModel profile = (MultiProfileDataModel) this.argument;
                ((l_2) this.target).invoke(profile);
                return q_2.a;
        }
    }
}
