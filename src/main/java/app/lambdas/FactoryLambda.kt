/*
 * Builds objects and runs screen actions on demand, chosen by an integer kind stored with a
 * target. Each invoke casts the target to the type its kind expects and either returns a computed
 * value or performs an action and returns Unit. Kind 0 is answered before the main dispatch. One
 * branch sizes an image memory cache from device memory, while others construct delegations,
 * paging state or dialog dispatchers anew on every call.
 */
package app.lambdas

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.n1_2
import androidx.lifecycle.viewModelScope
import app.compose.util.ComposeHelper
import app.di.contracts.safeNavigate
import app.dialog.actions.DialogResultDispatcher
import app.storage.usage.StorageUsageState
import com.lanlania.garlador.common.constant.AuthenticationRequestType
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import com.lanlania.garlador.common_app.core.base.ComposeBaseDialogFragment
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailFragment
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationOptionsFragment
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteViewModel
import com.lanlania.garlador.mobile.multiprofile.userTaste.models.ConfirmProgressState
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VideoAnalyticLogger
import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState

/**
 * target must have the runtime type the chosen kind casts to; otherwise invoke throws
 * ClassCastException.
 */
class FactoryLambda(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Kinds outside 0 to 20 divide totalSize by usedLabel parsed as a Long. A total of 1000 with
     * label "250" gives 4.0, and a non-numeric label throws NumberFormatException.
     */
    override fun invoke(): Any? {
        val target = this.target
        when (kind) {
            // Same shape as ComputeLambda kind 0 but under the "key_" prefix. Returns null when
            // the controller has no saved state.
            0 ->
                return (target as ComposeDialogController).getSavedState()
                    ?.savedState
                    ?.getStateFlow(
                        key = "key_${target.key}",
                        initialValue = null,
                    )
        }

        when (kind) {
            1 -> {
                val context = (target as coil.e_2.a_2).a
                // Memory cache sized as a share of the app's memory class, smaller on low-RAM devices
                var sizePercent = 0.2
                // Any failure to read the low-RAM flag keeps the 20 percent share.
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        sizePercent = 0.15
                    }
                } catch (e: Exception) {
                }
                val weakCache = coil.memory.e_2()
                var maxBytes = 0
                if (sizePercent > 0.0) {
                    var memoryClassMegabytes = 256
                    // If the memory class lookup fails, 256 MB is assumed. A large-heap app uses
                    // largeMemoryClass instead of memoryClass.
                    try {
                        val activityManager = context.getSystemService(ActivityManager::class.java)!!
                        memoryClassMegabytes =
                            if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                                activityManager.largeMemoryClass
                            } else {
                                activityManager.memoryClass
                            }
                    } catch (e: Exception) {
                    }
                    val bytesPerKilobyte = 1024.0
                    // Example: 256 MB at 20 percent is 0.2 × 268,435,456, which truncates to
                    // 53,687,091 bytes. A low-RAM device with 128 MB gets 20,132,659.
                    maxBytes = (sizePercent * memoryClassMegabytes * bytesPerKilobyte * bytesPerKilobyte).toInt()
                }
                // A positive byte budget goes to d_2 along with weakCache; otherwise a_2 receives
                // only weakCache. Both choices are returned inside c_2 together with that same
                // weakCache.
                val strongCache: coil.memory.f_2 =
                    if (maxBytes > 0) coil.memory.d_2(maxBytes, weakCache) else coil.memory.a_2(weakCache)
                return coil.memory.c_2(strongCache, weakCache)
            }

            // Adds the span of one item to the current animated offset.
            2 -> return (target as NumberPickerState).let { it.itemSpan + it.animatedOffset.floatValue }
            3 -> return (target as PaginationImpl).loadState
            4 -> return DialogResultDispatcher(host = target as ComposeBaseDialogFragment)
            // Throws if the held value is not a List.
            5 -> return ((target as n1_2<*>).value as List<*>).isEmpty()
            6 -> return io.sentry.config.b_2.y(target as KidsMediaListFragment)
            // Sums downloadedBytes over every download, giving zero when there are none.
            7 -> return ((target as DownloadListViewModel).downloadsById.e.sumOf { it.downloadedBytes })
            8 -> {
                val fragment = target as CategoryDetailFragment
                // Turns on continue-watching impression tracking and builds a new delegation on
                // each call.
                return SliderActionsDelegation(
                    fragment = fragment,
                    sliderHelper = fragment.viewModel.sliderHelper,
                    continueWatchingImpressionTracking = true,
                    g0_2(fragment, 6),
                    null,
                )
            }

            9 -> {
                val delegation = target as CategoryDetailDelegation
                // mediaViewModel is read through .value at call time.
                return MediaListDelegation(
                    host = delegation.fragment,
                    mediaViewModel = delegation.mediaViewModel.value,
                    accessDeniedHolder = delegation.viewModel.accessDeniedHolder,
                )
            }

            10 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            11 -> {
                ComposeHelper.findNavController(target as AddProfileFragment)
                    .safeNavigate(
                        androidx.navigation.a_2(2131428400)
                    )
                return Unit
            }

            12 -> {
                (target as AuthenticationOptionsFragment).navigateToPasswordPrompt(
                    requestType = AuthenticationRequestType.StaticPassword
                )
                return Unit
            }

            13 -> {
                val progress = (target as UserTasteViewModel).progress.value
                // Confirming is allowed only from the Idle or Failed state.
                return (progress == ConfirmProgressState.Idle || progress == ConfirmProgressState.Failed)
            }

            14 -> {
                (target as MediaDetailFragment).viewModel.setContentVisible(isVisible = true)
                return Unit
            }

            15 -> {
                (ComposeHelper.findNavController(target as CastMediasFragment))
                    .s()
                return Unit
            }

            16 -> return (target as ScrollState).d()
            17 -> {
                (target as VideoAnalyticLogger).onMediaPlayerEvent(
                    type = MediaPlayerEventReportType.POSITION
                )
                return Unit
            }

            18 -> {
                val vm = target as SearchViewModel
                // Bound to viewModelScope, so running queries are cancelled when the view model is
                // cleared. Each page is fetched through fetchSearchPage.
                return PagingState(
                    coroutineScope = vm.viewModelScope,
                    executeQuery = vm::fetchSearchPage,
                )
            }

            19 -> {
                val filterYear = target as FilterCategoryUiState.ProductionYear

                // Start-year counterpart of ComputeLambda kind 19; only a set range is shifted by
                // 621.
                return if (filterYear.isRangeSet) {
                    filterYear.range().startYear - 621
                } else {
                    filterYear.range().startYear
                }
            }
            20 -> {
                // Returns the target unchanged.
                return target
            }
            else -> return (target as StorageUsageState).totalSize.longValue.toFloat() /
                    (target as StorageUsageState).usedLabel.value.toLong()
        }
    }
}
