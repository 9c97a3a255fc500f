/*
 * Packs many small callbacks into one (Any?) -> Any? class. The constructor fixes a target and a
 * kind, and each invoke switches on kind. It casts target and the argument to the types that
 * branch expects, then acts on them. Kinds 0 to 12 have their own branches; every other kind falls
 * to the final else. Kinds 1, 2, 6 and 9 return a computed value, and all other branches return
 * Unit. A target or argument of the wrong type for its kind fails at its cast with a
 * ClassCastException.
 */
package androidx.compose.material3.internal

import android.content.Intent
import android.view.View

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogHandler
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.VpnTexts
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsChangeTracker
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerVisibilityContainer
import com.lanlania.garlador.mobile.videoPlayer.utils.VisibilityMode
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import com.lanlania.garlador.player_common.mini_player.MiniPlayerState
import com.lanlania.garlador.story.HighlightFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs

import advancedstate.AdvancedSettingsState
import com.lanlania.garlador.mobile.databinding.ActivityVideoPlayerBinding
import di.DependencyContext
import helpers.SharedHelpers
import miniplayer.MiniPlayerContent
import navigation.NavigatorContainer
import navigation.PlayerNavigator
import playerevents.PlayerEvent
import seasons.Season
import seasons.SeasonsState
import subscriptionstate.GiftCodeState
import timepicker.PickedTime

// One callback type shared by several call sites; kind selects the behaviour.
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // This is the kind BoxContentLambda builds. It reads the transition's j state,
            // converts it to Float and passes it to c on the D_2 argument.
            0 -> {
                (value as androidx.compose.ui.graphics.D_2).c(((target as Transition.d_2).j.value as Number).toFloat());
                return Unit;
            }
            1 -> return a1_2.n(target as a1_2, value as Float);
            2 -> return SnapshotStateList.b(target as Collection<*>, value as List<*>);
            3 -> {
                // A non-null gift code state is replaced by a copy built with true and the label
                // resolved for true. A null state is written back as null.
                val giftCodeState = (target as SubscriptionListFragmentCompose).viewModel.giftCodeState;
                val current = giftCodeState.value as GiftCodeState?;
                giftCodeState.value = if (current != null) GiftCodeState.withGiftCode(current, true, SubscriptionViewModel.resolveButtonLabel(true)) else null;
                return Unit;
            }
            4 -> {
                // The toast appears only when activity is non-null; otherwise the message is
                // dropped.
                val message = (value as String);
                (target as BaseFragmentAppCompose).activity?.showErrorToast(message);
                return Unit;
            }
            5 -> {
                // The media id may be any Number and is converted to Long. The play state may be
                // null.
                val pair = (value as Pair<*, *>);
                val mediaId = (pair.first as Number).toLong();
                val playState = (pair.second as PlayButtonState?);
                val delegation = (target as MediaListDelegation);
                // Branch index for the play button state, -1 when there is none.
                val branch = if (playState == null) -1 else MediaListDelegation.EnumMappings.`$SwitchMap$com$garlador$model$enums$PlayButtonState`[playState.ordinal]
                val fragment = delegation.fragment
                val oldNavigator = delegation.oldNavigator
                val authNavigator = delegation.authNavigator
                // A branch outside 1 to 17, including -1 for a null state, matches no arm and the
                // call just returns Unit.
                when (branch) {
                    1, 2 -> {
                        // Branches 1 and 2 play through PlayerNavigator.Defaults, while branch 16
                        // calls play directly on the same navigator.
                        PlayerNavigator.Defaults.play(delegation.playerNavigator(), fragment.activity, mediaId);
                    }
                    3, 4 -> {
                        // AuthNavigator and NavigatorContainer are resolved from
                        // DependencyContext's root scope on each call, not kept on the delegation.
                        AuthNavigator.navigateToLogin(DependencyContext.current().container.rootScope.resolve(null, null, AuthNavigator::class) as AuthNavigator, fragment.O());
                    }
                    5 -> {
                        NavigatorContainer.Defaults.showPurchaseWithDefaults(DependencyContext.current().container.rootScope.resolve(null, null, NavigatorContainer::class) as NavigatorContainer, fragment.O(), null, null, null, 14);
                    }
                    // Branches 6, 7, 8 and 17 use authNavigator.value with VpnPlayWarningArgs.
                    // They differ only in the detail type: Series for 6 and 7, Movie for 8, Live
                    // for 17.
                    6, 7 -> {
                        (authNavigator.value as DialogHandler).show(DialogTypeKt.createDialogType(fragment.M0(), false, null, 7), VpnPlayWarningArgs(mediaId, MediaDetailType.Series, VpnTexts.playHint));
                    }
                    8 -> {
                        (authNavigator.value as DialogHandler).show(DialogTypeKt.createDialogType(fragment.M0(), false, null, 7), VpnPlayWarningArgs(mediaId, MediaDetailType.Movie, VpnTexts.playHint));
                    }
                    9, 10, 11 -> {
                        (oldNavigator.value as DialogHandler).show(DialogTypeKt.createDialogType(fragment.M0(), false, null, 7), VpnGeneralArgs(VpnTexts.notice));
                    }
                    12, 13, 14 -> {
                        (oldNavigator.value as DialogHandler).show(DialogTypeKt.createDialogType(fragment.M0(), false, null, 7), VpnGeneralArgs(SharedHelpers.concat(VpnTexts.notice, " ", VpnTexts.playHint)));
                    }
                    15 -> {
                        (delegation.infoDialog.value as DialogHandler).show(DialogTypeKt.createDialogType(fragment.M0(), false, null, 7), null);
                    }
                    16 -> {
                        delegation.playerNavigator().play(fragment.activity, mediaId);
                    }
                    17 -> {
                        (authNavigator.value as DialogHandler).show(DialogTypeKt.createDialogType(fragment.M0(), false, null, 7), VpnPlayWarningArgs(mediaId, MediaDetailType.Live, VpnTexts.playHint));
                    }
                }
                return Unit;
            }
            6 -> {
                val state = (value as MiniPlayerState);
                // The incoming state is the source of the copy, and target is passed as its
                // MiniPlayerContent argument.
                return MiniPlayerState.copyWith(state, 0, 0, 0, 0, target as MiniPlayerContent, 15);
            }
            7 -> {
                val fragment = (target as HomeFragment);
                // The new activity starts before the current one finishes. The finish is skipped
                // when the fragment has no activity.
                fragment.startActivity(Intent(fragment.activity, MultiProfileActivity::class.java))
                fragment.activity?.finish();
                return Unit;
            }
            8 -> {
                val picked = (value as PickedTime);
                val viewModel = (target as AdvancedSettingsViewModel);
                val uiState = viewModel.uiState;
                var currentState: Any?
                var newValue: AdvancedSettingsState
                // The new state is rebuilt from the latest uiState value until compareAndSet
                // accepts it, so a concurrent write causes a retry. The tracker update and
                // onChangesUpdated run on every attempt, not only the successful one.
                do {
                    currentState = uiState.value;
                    val state = (currentState as AdvancedSettingsState);
                    newValue = AdvancedSettingsState.copy(state, null, null, AdvancedSettingsViewModel.formatTime(picked.hour, picked.minute), 3);
                    val tracker = viewModel.changeTracker();
                    val durationLimit = newValue.durationLimitEnd;
                    val initialSettings = tracker.initialSettings;
                    // With no initial settings, the change map stays untouched but
                    // onChangesUpdated still runs.
                    if (initialSettings != null) {
                        // Records whether the end time differs from the initially loaded one.
                        tracker.changes[AdvancedSettingsChangeTracker.Key("DurationLimitEnd")] = initialSettings.durationLimit != durationLimit;
                    }
                    viewModel.onChangesUpdated();
                } while (!uiState.compareAndSet(currentState, newValue));
                return Unit;
            }
            9 -> {
                val season = (value as Season);
                // True only when the season equals, by equals, the selected season of the
                // SeasonsState held in target.
                return season == ((target as State<*>).value as SeasonsState).selectedSeason;
            }
            10 -> {
                val activity = (target as VideoPlayerActivity);
                // A blocked back press does nothing. Otherwise, open fragments first get a
                // close-overlays event. Failing that, a visible dismissible controller is hidden,
                // and only when neither applies does the player exit.
                if (!(activity.viewModel.backPressBlocked.value as Boolean)) {
                    var container: PlayerControllerVisibilityContainer? = null
                    // With a null binding, container stays null and the hide branch cannot be
                    // taken.
                    val binding = activity.binding as ActivityVideoPlayerBinding?
                    if (binding != null) {
                        container = binding.controller.visibilityContainer
                    }
                    val fragments = activity.supportFragmentManager.fragments
                    if (!fragments.isEmpty()) {
                        activity.viewModel.closeOverlaysEvent.post(Unit)
                    } else if (container != null && container.visibilityMode is VisibilityMode.Dismissible && container.visibility == View.VISIBLE) {
                        val currentBinding = activity.binding
                        if (currentBinding != null) {
                            (currentBinding as ActivityVideoPlayerBinding).controller.visibilityContainer.hide()
                        }
                    } else {
                        activity.exitPlayer()
                    }
                }
                return Unit;
            }
            11 -> {
                val question = (value as QuestionDetailModel);
                (target as VideoPlayerViewModel).dispatch(PlayerEvent.HideQuestion)
                target.dispatch(PlayerEvent.ShowQuestion(question))
                return Unit;
            }
            12 -> {
                val enabled = (value as Boolean);
                (target as HighlightFragment).viewModel.toggleState.value = enabled;
                return Unit;
            }
            else -> {
                // Any kind other than 0 to 12, negatives included, lands here, and target must be
                // a MutableState.
                val textLayout = (value as androidx.compose.ui.text.z_2);
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Any?>).value = textLayout.d();
                return Unit;
            }
        }
    }
}
