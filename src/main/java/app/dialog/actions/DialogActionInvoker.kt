/*
 * Dispatches one integer action code to one of twenty-eight branches (codes 0 to 26 plus a
 * fallback), each casting the single captured target to its own type and running one small step:
 * reading a UI flag, dismissing or clicking, starting navigation, or building a small value
 * object. The result type depends on the branch (Boolean, Unit, a wrapper, or null), so callers
 * must know which code they built the invoker with. A target that does not match its branch's type
 * throws ClassCastException.
 */
package app.dialog.actions

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.internal.C0_2
import androidx.compose.runtime.h1_2
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.collections.ItemContainer
import app.collections.ItemLists
import app.di.support.DispatchingFunction
import app.compose.profile.DownloadRuleDimens
import app.functions.Callback0
import app.lifecycle.LifecycleBoundObserver
import app.lifecycle.LifecycleBoundOwner
import app.units.DimenComparator
import app.util.StaticUtils
import com.garlador.model.base_model.NoInternetScreenState
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.dialog_manager.base.DMDialogFragment
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridFragment
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerPositioner
import com.lanlania.garlador.mobile.home.FendeLinDialog
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileDestinations
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import com.lanlania.garlador.story.HighlightFragment
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.story.model.MutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailSheetState
import com.lanlania.garlador.utils.pagination.LoadState
import kotlin.collections.C_2
import kotlin.math.floor
import kotlin.reflect.KType

/**
 * Runs the no-argument action selected by [action] against [target].
 */
class DialogActionInvoker(
    val target: Any,
    val action: Int,
) : Callback0 {
    /**
     * Any code outside 0..26 falls to the else branch, which then requires the target to be an
     * ItemContainer.
     */
    override fun invoke(): Any? = when (action) {
        // Nothing is shown here; the dialog is only wrapped, and the caller picks which
        // DialogResultDispatcher method to run.
        0 -> DialogResultDispatcher(target as DMDialogFragment)
        1 -> (target as LazyListState).h()
        // The value returned by invoking the target is passed as the third argument to
        // StaticUtils.lerp, and the result is wrapped in DimenComparator.
        2 -> DimenComparator(
            StaticUtils.lerp(C0_2.f, C0_2.g, (target as C0_2.b).invoke())
        )
        // True only for a strictly positive value; zero or a negative value gives false.
        3 -> ((target as Transition.d_2<Float>)
            .j
            .value as Number)
            .toFloat() > 0F
        4 -> CoroutineLiveData.a(target as CoroutineLiveData)
        5 -> SavedStateHandlesProvider.a(target as ViewModelStoreOwner)
        // dismiss is called before onDismissed, and the branch returns Unit.
        6 -> (target as ProfileBottomSheetHandler).run {
            dismiss()
            onDismissed()
            Unit
        }
        7 -> (target as NumberPickerState).run {
            // Example: canScrollForward value 0.4 and offset 1.0 give 1.4 / 2 = 0.7; with
            // itemCount 10, floor gives 7. A negative sum such as -0.6 gives -0.3, which mod(1f)
            // turns into 0.7.
            val offset = animatedOffset.floatValue
            // midpoint of both offsets, wrapped into [0, 1)
            val fraction = (((canScrollForward.value as Number).toFloat() + offset) / 2f).mod(1f)
            floor(fraction * itemCount)
                .toInt()
                .takeIf { it <= indexRange.end && indexRange.start <= it }
                .let {
                    it ?: 0
                }
        }
        8 -> (target as MultiAnchorSheetState).run {
            // Exact float comparison, so any nonzero offset, however small, gives false.
            offsetValue.floatValue == 0F
        }
        9 -> (target as NoInternetScreenState).isRetryConnectionButtonEnabled
        10 -> (target as AdultMediaGridFragment).run {
            // With no attached activity, nothing happens and Unit is still returned.
            activity?.onBackPressed()
            Unit
        }
        11 -> (target as KidsMediaListFragment).Q()
        // A null ruleDimens gives a null result instead of a wrapper.
        12 -> (target as DownloadListFragment).ruleDimens
            ?.let { DownloadRuleDimens(it) }
        13 -> (target as CollectionFragment).N()
        14 -> (target as MiniPlayerPositioner).run {
            miniPlayer.performClick()
            Unit
        }
        15 -> h1_2.f(DispatchingFunction(target as NextEpisodeNavigateFragment, 11))
        16 -> (target as FendeLinDialog).run {
            H0(false, false)
            Unit
        }
        17 -> (target as AddProfileModel).run {
            // Throws if the state value is null or not a Boolean.
            isSubmitEnabled.value as Boolean
        }
        18 -> (target as CheckPasswordFragment).run {
            // The profile id comes from the fragment's navigation arguments.
            viewModel.checkPassword(navArgs.profileId)
            Unit
        }
        19 -> AuthenticationRequestReason.EditProfileSetting.let { reason ->
            (target as EditProfileViewModel).run {
                // The reason is stored on the view model before navigation to the authentication
                // options starts.
                authenticationReason = reason
                navigateTo(EditProfileDestinations.AuthenticationOptions)
            }
            Unit
        }
        // True only while the pagination state is Loading; every other state gives false.
        20 -> (target as PaginationImpl).loadState is LoadState.Loading
        21 -> (target as HighlightFragment).N()
        22 -> (target as HighlightViewModel)
            .highlightState
            .run {
                // Null when there is no current highlight id. An id missing from indexByKey
                // becomes index -1. Otherwise the result pairs the found index with the model's
                // current value, and it is null if any step along the way yields null.
                currentHighlightId
                    ?.let { id ->
                        val index = stories.indexByKey[id.toString()] ?: -1
                        (C_2.A0(index, stories) as MutableHighlightUiModel?)
                            ?.model
                            ?.value
                            ?.let { IndexedValue(index, it) }
                    }
            }
        23 -> (target as StoryUiModel).computePlayButtonName()
        24 -> EditProfileUtils.lerpClamped(
            ((target as MediaDetailSheetState).expandedHeight.value as Number).toFloat(),
            0.8f,
            0.0f
        )
        25 -> (target as LifecycleBoundOwner).run {
            // The owner observes its own lifecycle, and each invocation registers a further new
            // observer.
            lifecycle.addObserver(LifecycleBoundObserver(this))
            Unit
        }
        // Only the first element is read; an empty list throws IndexOutOfBoundsException, and that
        // element must be a KType.
        26 -> ((target as List<*>)[0] as KType).classifier
        else -> {
            // ItemLists.from receives null when source is null and an empty list otherwise; the
            // contents of source are never copied here.
            var list: ArrayList<Any?>? = null
            if ((target as ItemContainer).source != null) {
                list = ArrayList(0)
            }
            ItemLists.from(list)
        }
    }
}
