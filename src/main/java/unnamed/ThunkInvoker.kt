/*
 * Runs one of many small actions through a single parameterless Callback0, with the action chosen
 * by the kind code given at construction. Each call to invoke casts target to the type that kind
 * expects, then reads state from it or triggers an action on it. Actions that only cause effects
 * return Unit, and the thumbnail parser returns null on input it cannot use. No state is kept
 * between calls, except the value that kind 2 creates once and stores in o_2.b. Kinds 0 through 20
 * each have their own branch, and any other kind reads DownloadState.InProgress progress.
 */
package unnamed

import androidx.compose.foundation.pager.DefaultPagerState
import app.pages.StringResources
import callbacks.Callback0
import coil.util.o_2
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common.constant.AuthenticationRequestType
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerItem
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.isIdle
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation
import com.lanlania.garlador.mobile.home.HomeCallbackLambda
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.home.HomeSliderLogLambda
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationOptionsFragment
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListViewModel
import com.lanlania.garlador.usermenu_mo.notification.NotificationFragment
import com.lanlania.garlador.utils.extension.hideKeyboard
import com.lanlania.garlador.utils.pagination.PagingConfig
import com.lanlania.garlador.player_common.parser.ThumbnailInfo
import com.lanlania.garlador.player_common.parser.VideoThumbnail
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState
import com.lanlania.garlador.story.model.MutableHighlightUiModel
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailSheetState
import converters.ClassResolver
import app.download2.DownloadState
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.text.t_2
import okio.z_2
import app.di.results.ProfileListItem
import app.storage.usage.StorageUsageState
import app.ui.callbacks.WebViewState

class ThunkInvoker(
    val target: Any,
    val kind: Int
) : Callback0 {

    /**
     * A target that is not the type its kind expects throws ClassCastException at the cast. The
     * result type differs by branch, so a caller must know which kind it built to use the returned
     * value.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as MediaLocalRepositoryImpl).downloadDao.getAll()
        1 -> (target as WebViewState).progress.floatValue
        2 -> {
            val contextHolder = target as coil.e_2.a_2
            // Kind 2 creates the value only while o_2.b is null, under the lock on o_2.a, and
            // stores it back. Later calls and concurrent callers then get the same instance
            // instead of building a second one.
            synchronized(o_2.a) {
                var diskCache = o_2.b
                if (diskCache == null) {
                    val cacheBuilder = coil.disk.a_2.a_3()
                    val bitmapConfigArr = coil.util.h_2.a
                    val context = contextHolder.a
                    // A null cacheDir throws here before anything is assigned to o_2.b, so the
                    // next invoke tries the creation again.
                    val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                    cacheDir.mkdirs()
                    val directory = kotlin.io.b_2.O(cacheDir)
                    val separator = z_2.c
                    cacheBuilder.a = z_2.a_2.b(directory)
                    diskCache = cacheBuilder.a()
                    o_2.b = diskCache
                }
                diskCache
            }
        }
        3 -> {
            (target as SubscriptionViewModel).giftCardLoadingState.value = true
            Unit
        }
        4 -> (target as DefaultPagerState).let { it.j() + it.k() }
        5 -> {
            val st = target as NumberPickerState
            val offA = st.animatedOffset.floatValue
            val size = st.itemCount
            val sizeF = size.toFloat()
            // The loop covers every page from the floor of animatedOffset times itemCount to the
            // ceiling of canScrollForward.value times itemCount. For example, with 10 items, an
            // offset of 0.25 and a value of 0.55, it visits pages 2 through 6.
            val startO = floor(offA * sizeF).toInt()
            val endO = ceil(st.canScrollForward.value * sizeF).toInt()
            val builder = StringResources.createListBuilder()
            for (page in startO..endO) {
                val fraction = page / sizeF
                // mod wraps pages back into 0 until size, including negative pages, so page -1
                // with 10 items maps to index 9.
                val correctedIndex = page.mod(size)
                // A non-circular picker drops any page outside indexRange. A circular picker keeps
                // every page in the loop range.
                if (st.circular || !(page > st.indexRange.last || st.indexRange.first > page)) {
                    val isSelected = correctedIndex == st.selectedIndex.value
                    val itemFraction = st.scrollOffset.floatValue / st.visibleItemCount
                    val diff = st.canScrollForward.value - st.animatedOffset.floatValue
                    val anim = when {
                        // When both offsets are equal, anim is forced to 0 instead of dividing by
                        // a zero difference.
                        st.canScrollForward.value == st.animatedOffset.floatValue -> 0f
                        else -> (fraction - st.animatedOffset.floatValue) / diff
                    }
                    // Continuing the example, page 4 gives fraction 0.4 and anim of (0.4 - 0.25) /
                    // 0.3 = 0.5. A scrollOffset of 200 then puts the item at 100, and its end is
                    // that plus 200 / visibleItemCount.
                    val itemOffset = st.scrollOffset.floatValue * anim
                    builder.add(NumberPickerItem(isSelected, correctedIndex, itemOffset, itemOffset + itemFraction))
                }
            }
            ClassResolver.toImmutableList(builder.build())
        }
        // This is true only when the paging source holds no items and its load state is idle, so
        // an empty list that is still loading gives false.
        6 -> (target as PagingStateSource).let { it.getPagingSource().items.isEmpty() && it.getLoadState().isIdle() }
        7 -> (target as DownloadListViewModel).isDownloadListEmpty.value.toLong()
        8 -> {
            val delegation = target as CategoryDetailDelegation
            val fragment = delegation.fragment
            val helper = delegation.viewModel.sliderHelper
            val logFn = HomeSliderLogLambda(delegation)
            val clickFn = HomeCallbackLambda(delegation, 0)
            // Each invoke builds a new SliderActionsDelegation from the delegation's fragment,
            // slider helper and two fresh lambdas, so results from separate calls are distinct
            // objects.
            SliderActionsDelegation(fragment, helper, true, logFn, clickFn)
        }
        9 -> io.sentry.config.b_2.y(target as HomeFragment)
        10 -> {
            val activity = MainActivity.DEFAULT_VALUE
            (target as MainActivity).handleBackPress()
            Unit
        }
        11 -> {
            val addProfile = target as AddProfileFragment
            // The keyboard is hidden before the back press is sent. Both steps are skipped when
            // the fragment has no activity.
            addProfile.activity?.let { hideKeyboard(it) }
            addProfile.activity?.onBackPressed()
            Unit
        }
        12 -> {
            target as AuthenticationOptionsFragment
            val model = target.getViewModel()
            model.requestAuthentication(AuthenticationRequestType.OneTimePasswordPhone)
            Unit
        }
        13 -> {
            val builder = StringResources.createListBuilder()
            target as ProfileListViewModel
            builder.addAll(target.profiles)
            // The profiles are always copied first. AddMoreButton is appended last, and only when
            // isLoading is true while isRefreshing is false.
            if (!target.isRefreshing.value && target.isLoading.value) {
                builder.add(ProfileListItem.AddMoreButton)
            }
            ClassResolver.toImmutableList(builder.build())
        }
        14 -> {
            target as LikedListViewModel
            val firstKey = target.firstKey
            val nextKey = target.nextKey
            // A null nextKey leaves the pager's config unchanged.
            if (nextKey != null) {
                val pagingConfig = PagingConfig(firstKey, nextKey, 3, 3)
                target.pager.updateConfig(pagingConfig, false)
            }
            Unit
        }
        15 -> {
            // Parses a cue of the form "<image>#xywh=x,y,w,h".
            val cueTxt = (target as VideoThumbnail).cue
            val trimmed = t_2.P0(cueTxt)
            val splitBy = arrayOf("#xywh=")
            val parts = t_2.F0(trimmed, splitBy, 0, 6)
            // The result is null unless the split yields exactly two parts.
            if (parts.size != 2) {
                null
            } else {
                val coordinates = t_2.F0(parts[1] as CharSequence, arrayOf(","), 0, 6)
                val values = ArrayList<Int>()
                var iter: Iterator<*>
                iter = coordinates.iterator()
                while (iter.hasNext()) {
                    // Entries for which kotlin.text.o_2.b0 returns null are skipped, so one bad
                    // coordinate drops the count below four and the whole cue yields null.
                    val v = kotlin.text.o_2.b0(iter.next() as String)
                    if (v != null) {
                        values.add(v)
                    }
                }
                if (values.size != 4) {
                    null
                } else {
                    ThumbnailInfo(parts[0], values[0], values[1], values[2], values[3])
                }
            }
        }
        16 -> {
            val fgCategory = target as FilterCategoryUiState.RadioGroup2
            // The option is read before selectedIndex is checked, so selectedIndex must be a valid
            // index into options even when it is 0. Index 0 maps to an empty string instead of a
            // label.
            val currentRadio = fgCategory.options[fgCategory.selectedIndex]
            if (fgCategory.selectedIndex == 0) "" else currentRadio.label
        }
        17 -> {
            target as MutableHighlightUiModel
            // isBufferingVideo is invoked only when isFetchingHighlight is false, because || stops
            // at the first true operand.
            target.isFetchingHighlight.value || target.isBufferingVideo.invoke()
        }
        18 -> {
            (target as MediaDetailSheetState).job?.g(null)
            Unit
        }
        19 -> {
            (target as NotificationFragment).activity?.onBackPressed()
            Unit
        }
        // This is a Float division, so a zero denominator gives Infinity or NaN instead of
        // throwing. For example, 512 over 1024 gives 0.5.
        20 -> (target as StorageUsageState).let { it.usedSize.longValue.toFloat() / it.usedLabel.value }
        else -> (target as DownloadState.InProgress).progress.floatValue
    }
}
