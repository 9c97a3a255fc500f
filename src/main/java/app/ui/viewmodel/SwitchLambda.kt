/*
 * Runs one of twenty-two behaviours on a stored target, picked by switchId when the object is
 * invoked with no arguments. Each branch first casts target to the type it needs, so target and id
 * must be paired correctly or invocation throws ClassCastException. Branches that only act, such
 * as dismissing, navigating, hiding views or loading data, return Unit; the rest return a read or
 * computed value, typed as Any?. Any id outside 0 to 20 falls to the serializer descriptor branch.
 */
package app.ui.viewmodel

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n0
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment
import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlaybackSpeedState
import com.lanlania.garlador.mobile.home.FendeLinDialog
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.videoPlayer.utils.PlayerControllerVisibilityContainer
import com.lanlania.garlador.mobile.videoPlayer.utils.VisibilityAnimationState
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel
import com.lanlania.garlador.own_list_mo.model.TabType
import com.lanlania.garlador.player_common.analytic_logger.PlayerAnalyticsLogger
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState
import com.lanlania.garlador.search_mo.filter.FilterUiState
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.utils.pagination.PageRequest
import kotlin.reflect.KType
import resolver.DescriptorResolver
import serialization.SerializerContext

/**
 * target is held as Any and cast per branch; switchId is never range-checked, so an unexpected id
 * reaches the else branch rather than failing.
 */
class SwitchLambda(val target: Any, val switchId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            // Same order as TabsViewModel's lazy tab list: with tracking enabled the result is
            // LikedList, WatchHistory, DownloadList, MyList; otherwise DownloadList is left out
            // and three tabs remain.
            0 -> buildList {
                add(TabType.LikedList)
                add(TabType.WatchHistory)
                if ((target as TabsViewModel).configRepository.isTrackingEnabled()) {
                    add(TabType.DownloadList)
                }
                add(TabType.MyList)
            }
            1 -> (target as i_2).S()
            2 -> {
                // The status dialog is dismissed before the account page opens; the URL is the web
                // base URL with "account" appended directly, so no separator is added here.
                val fragment = (target as SubscriptionListFragmentCompose)
                fragment.subscriptionStatusDialog.value.dismiss()
                val context = fragment.z0()
                val url = UrlConfig.getWebBaseUrl() + "account"
                context.startActivity(
                    fragment.navigator.createIntent(
                        context,
                        url,
                        context.getString(R.string.my_account),
                        WebViewStartingPage.Account
                    )
                )
                Unit
            }
            3 -> {
                // The sheet is hidden before the purchase screen is shown.
                val handler = target as ProfileBottomSheetHandler
                handler.hide()
                (handler.navigatorState.value).showPurchase(handler.context)
                Unit
            }
            4 -> {
                val sheetState = target as MultiAnchorSheetState
                val packed = sheetState.offsetState.value
                val containerHeight = packed.height.toFloat()
                // A non-positive measured height short-circuits to 1.0f, so progressFraction only
                // receives a positive height; for example, a height of 0 yields 1.0f.
                if (containerHeight <= 0) {
                    1.0f
                }else{
                    EditProfileUtils.progressFraction(
                        sheetState.offsetValue.floatValue,
                        containerHeight,
                        0f
                    )
                }
            }
            5 -> {
                (target as BaseFragmentAppCompose<*>).viewModel?.resumePending(true)
                Unit
            }
            6 -> io.sentry.config.b_2.y(target as KidsMediaListFragment)
            7 -> {
                val fragment = target as DownloadListKidsFragment
                (fragment.menuDrawerViewModelLazy.value)
                    .openNavigationDrawer()
                Unit
            }
            8 -> {
                val sliderHelper = target as SliderHelper
                (sliderHelper.flagState.value)
            }
            9 -> {
                val speedState = target as PlaybackSpeedState
                (speedState.selectedSpeed.floatValue)
            }
            10 -> {
                val dialog = target as FendeLinDialog
                val args = (dialog.argsState.value)
                val context = dialog.context
                // Opens the deep link only when arguments, context and linkUrl are all non-null;
                // otherwise nothing happens and Unit is still returned. A missing caption is
                // passed as an empty string.
                if (args != null && context != null) {
                    args.linkUrl?.let { url ->
                        url.openDeepLink(context, args.caption ?: "", dialog.navigator.value)
                    }
                }
                Unit
            }
            11 -> {
                val activity = (target as MainActivity)
                // Null when the activity has no intent or the intent carries no extras.
                activity.intent?.extras
            }
            12 -> {
                val scrollState = target as ScrollState
                (scrollState.a.intValue)
            }
            13 -> {
                val activity = (target as VideoPlayerActivity)
                activity.window
            }
            14 -> {
                val container = target as PlayerControllerVisibilityContainer
                // Hides the controls at once: fully transparent, animation state reset to Idle,
                // and removed from layout with GONE.
                container.alpha = 0f
                container.animationState = VisibilityAnimationState.Idle
                container.visibility = View.GONE
                Unit
            }
            15 -> {
                val viewModel = target as UserPlaylistDetailViewModel
                val request = PageRequest(1, viewModel.pageSize, 3, 3)
                viewModel.pagination.load(request, false)
                Unit
            }
            16 -> {
                (target as PlayerAnalyticsLogger).reportCurrentPosition()
                Unit
            }
            17 -> {
                val checkList = target as FilterCategoryUiState.CheckList
                (checkList.label.value)
            }
            18 -> {
                // The state's value must be a FilterUiState, or the cast throws.
                val state = target as n0<*>
                (state.value as FilterUiState).isApplyButtonEnabled
            }
            19 -> {
                val viewModel = target as HighlightViewModel
                val position = viewModel.highlightState.value()
                // No adjacent highlights are fetched while the position is null; a present
                // position is converted to Long first.
                if (position != null) {
                    viewModel.fetchAdjacentHighlights(position.toLong())
                }
                Unit
            }
            20 -> {
                val types = (target as List<*>)
                (types[0] as KType).classifier
            }
            else -> {
                // Catches every other id, including negative ones, and resolves descriptors from
                // the context's lazily held descriptors.
                val context = target as SerializerContext
                DescriptorResolver.resolve(context, context.descriptorsLazy.value)
            }
        }
    }


}
