/*
 * Builds a no-argument thunk bound to a target object, with a kind chosen at construction that
 * picks one branch of invoke. Each branch casts the target to the type it needs. It then either
 * computes a value from the target's state, such as titles, flags, fractions or durations, or
 * performs an action such as navigating, emitting an event, resuming a waiting continuation or
 * invoking another thunk, and returns Unit. Kind 23 and any other value outside 0 to 22 treat the
 * target as an array and wrap it.
 */
package app.eldania

import I2.b_2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import androidx.navigation.fragment.findNavController

import app.collections.ArrayWrappers
import app.compose.profile.WebViewBottomBarStyle
import app.di.contracts.PurchaseNavigator
import app.model.comment.AddCommentUiModel

import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.util.toast.CustomToastHandler
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridFragment
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment
import com.lanlania.garlador.mobile.category_mo.detail.void_live.VoidLiveFragment
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.home.HomeViewModel
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailActions
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VideoAnalyticLogger
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.PardisBottomSheetDelegate
import com.lanlania.garlador.story.factory.HighlightFactory
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.story.model.HighlightDetailState
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.utils.pagination.PaginationLoadState

import dc.a_2

import kotlin.collections.C_2

import kotlinx.coroutines.d_2
import kotlinx.coroutines.j_2
import kotlinx.coroutines.k_2

import okhttp3.r_2

class SwitchThunk(val target: Any?, val kind: Int) : a_2<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> EpisodePreviewUiModel.resolveTitle(target as EpisodePreviewUiModel)
            // Reads the Content-Type header; when it is missing, the result is null and r_2.a_2.b
            // is never called.
            1 -> (target as b_2).f.a("Content-Type")?.let { r_2.a_2.b(it) }
            2 -> (target as Recomposer).let {
                var co: j_2<Unit>? = null
                // The continuation is taken and the state is checked under the recomposer's lock,
                // so both come from one consistent snapshot.
                synchronized(it.b) {
                    co = it.C()
                    // Enum comparison uses declaration order, so any state declared at or before
                    // ShuttingDown throws instead of resuming.
                    if ((it.v.value).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw d_2.a("Recomposer shutdown; frame clock awaiter will never resume", it.d)
                    }
                }
                // Resuming happens after leaving the synchronized block, so the awaiting code does
                // not run while the lock is held.
                co?.let { continuation -> (continuation as k_2<Unit>).resumeWith(Result.success(Unit)) }
                Unit
            }
            3 -> run {
                val items = (target as NumberPickerState).visibleItemCount
                val divisor = 2 * items
                val unit = 1f
                val reciprocal = unit / divisor.toFloat()
                // Computes 0.5 minus one over twice the visible count; for example, 5 visible
                // items give 0.5 - 1/10 = 0.4.
                val res = 0.5f - reciprocal
                res
            }
            4 -> CustomToastHandler(target as BaseFragmentAppCompose)
            5 -> {
                (target as KidsMediaGridFragment).M()?.onBackPressed()
                Unit
            }
            6 -> (target as MediaListDelegation).let { delegation ->
                delegation.mediaListHelper.sourceType?.let { category -> if (category != "Category") {
                    val navigator = delegation.mediaNavigator
                    val nav = delegation.fragment.findNavController()
                    // Lowercasing gives "live" as the category type passed to openCategory.
                    val categoryType = "Live".lowercase()
                    navigator.openCategory(nav, null, categoryType)
                } }
                Unit
            }
            7 -> {
                // A null controller counts as false. Otherwise the result is true once the paging
                // source holds 20 or more items, so 19 gives false.
                val pm = ((target as PagingController?)?.let { it.pagingSource.items.size >= 20 } ?: false)
                pm
            }
            8 -> (target as n1_2<*>).value as AddCommentUiModel?
            9 -> (target as DownloadListKidsFragment).viewModel.windowSizeClass.value?.let { WebViewBottomBarStyle(it) }
            10 -> {
                (target as VoidLiveFragment).findNavController().s()
                Unit
            }
            11 -> io.sentry.config.b_2.y(target as HomeFragment)
            12 -> (target as HomeViewModel).let {
                if (it.userRepository.isLoggedIn()) {
                    // Emits exactly one of the two events, depending on whether the user
                    // repository reports a logged-in user.
                    it.loggedInEvent.s(Unit)
                } else {
                    it.loggedOutEvent.s(Unit)
                }
                Unit
            }
            13 -> KidsActivity.handleBackPressed(target as KidsActivity)
            14 -> (target as MediaDetailFragment).let {
                // Looks up the PurchaseNavigator by class with no qualifier or parameters, then
                // builds the delegate with the "PardisBuyTicket" key and kind 0 actions.
                val purchaseNavigator = Bb.b_2.y(it).b.a(null, null, PurchaseNavigator::class) as PurchaseNavigator
                PardisBottomSheetDelegate("PardisBuyTicket", it, purchaseNavigator, MediaDetailActions(it, 0))
            }
            15 -> {
                (target as a_2<*>).invoke()
                Unit
            }
            16 -> (target as VideoAnalyticLogger).mediaController.getDuration()
            17 -> (target as LazyGridState).let {
                // Visible fraction of the first grid row; 1 once another row is first
                val visibleInfoFirst = C_2.z0(it.i().g())
                val res = visibleInfoFirst?.let { item ->
                    if (item.index == 0) {
                        val k: Long = item.a()
                        // Only the low 32 bits of item.a() are kept as the divisor.
                        val countWidth: Int = (k and 4294967295L).toInt()
                        // The low 32 bits of item.d() are negated and divided by that width, with
                        // bounds 0 and 1 passed to R. For example, -30 over a width of 120 gives
                        // 0.25. With no visible items, the result is 0.
                        ic.k_2.R(-(item.d() and 4294967295L).toInt() / countWidth.toFloat(), 0f, 1f)
                    } else {
                        1f
                    }
                } ?: 0f
                res
            }
            18 -> {
                (target as n0<Boolean>).value = false
                Unit
            }
            19 -> (target as PaginationImpl).let {
                // True only when the page already holds at least one item and the load state is
                // Loading.
                val emptyPm = (it.pageData.items.size > 0) && it.loadState is PaginationLoadState.Loading
                emptyPm
            }
            // Returns the current playback progress as a float.
            20 -> (target as HighlightFactory).playback.progress.floatValue
            21 -> (target as HighlightViewModel).let { viewModel ->
                // Only the last highlight is checked: its previous highlight must be absent or have failed
                var matches = false
                var previousPending = false
                viewModel.hasNextHighlight.value?.b?.let { highlight ->
                    val lastId = C_2.H0(viewModel.highlightState.highlights)?.id
                    if (lastId != null && highlight.id == lastId) {
                        matches = true
                        val states = viewModel.highlightFetcher.detailStates
                        val previousHighlight = states[highlight.id]?.model?.previousHighlight
                        // A missing previous id, or one that is zero or negative, leaves
                        // previousPending false.
                        if (previousHighlight != null && previousHighlight > 0L) {
                            // A previous highlight with no stored state counts as pending, as do
                            // Initial, Received and Loading; only Failed clears it.
                            previousPending = when (states[previousHighlight]) {
                                null,
                                HighlightDetailState.Initial,
                                is HighlightDetailState.Received,
                                HighlightDetailState.Loading -> true
                                HighlightDetailState.Failed -> false
                            }
                        }
                    }
                }
                // The result is false when the next highlight is missing or is not the last one in
                // the list.
                matches && !previousPending
            }
            22 -> StoryUiModel.computeDetailButton(target as StoryUiModel)
            else -> ArrayWrappers.wrapArray(target as Array<Any?>)
        }
    }
}
