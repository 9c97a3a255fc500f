/*
 * Runs one of many unrelated zero-argument actions behind a single Callback0. Each instance pairs
 * a target object with a fixed integer kind, and invoke() casts the target to the type that kind
 * expects and performs that kind's one step. A kind paired with the wrong target type fails with
 * ClassCastException. Branches that only cause side effects return Unit.
 */
package app.di.support

import android.content.Context
import android.os.Build
import androidx.compose.material3.ModalBottomSheetDialogWrapper
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.i_2
import androidx.core.os.bundleOf
import callback.Callback0
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxNestedScrollConnection
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt
import com.lanlania.garlador.common_app.core.out_of_region.JalnoViaActivity
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.category_mo.CategoryListDelegation
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaFragment
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileInfoUiState
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartDimens
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartSizes
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlin.collections.K_2
import app.compose.ActionsDimens
import app.compose.WindowSpacing
import app.logging2.CompositeLogger
import modules.ModuleRegistry
import permissions.PermissionCompat
import ranges.RangeMath
import viewmodel.ViewModelResolver

class DispatchingFunction(val target: Any, val kind: Int) : Callback0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Keys from K_2.Q() are cast to String, so a non-String key throws
                // ClassCastException while the pairs are built.
                val pairs = K_2.Q().map { (key, value) -> Pair(key as String, value) }.toTypedArray()
                val b = bundleOf(*pairs)

                (target as SavedStateOwner).MULTILINE_ESCAPED_STRING_PATTERN.g(b)

                // An empty bundle becomes null, so the caller gets null rather than an empty
                // Bundle when nothing was put in.
                if (!b.isEmpty) b else null
            }

            1 -> (target as JalnoViaActivity).finish()

            2 -> ActionsDimens((target as WindowSpacing).windowSizeClass)

            3 -> {
                (target as ModalBottomSheetDialogWrapper).e_4.invoke()
                Unit
            }

            4 -> (target as i_2).S()

            5 -> {
                val cacheDir = (target as Context).cacheDir
                // A missing cache directory fails fast with IllegalStateException. The result of
                // mkdirs() is ignored, so the directory is returned whether or not it could be
                // created.
                if (cacheDir == null) {
                    throw IllegalStateException("cacheDir == null")
                }
                cacheDir.mkdirs()
                cacheDir
            }

            6 -> (target as SubscriptionListFragmentCompose).getViewModel().voucherCodeDialogState.value

            7 -> {
                val handler = target as ProfileBottomSheetHandler
                handler.dismiss()
                handler.clear()
                Unit
            }

            8 -> {
                val connection = target as ParallaxNestedScrollConnection
                val max = connection.maxOffset
                val min = connection.minOffset
                // Progress of the current offset between min and max, clamped to [0, 1]
                if (!(max - min <= 0f)) {
                    // With min 0, max 100 and current 25 this gives 0.25. A current of 150 gives
                    // 1.5, which is clamped to 1.
                    RangeMath.clamp((connection.currentOffset.floatValue - min) / (connection.maxOffset - min), 0f, 1f)
                } else {
                    // A zero or negative span returns 0 instead of dividing by zero.
                    0f
                }
            }

            9 -> (target as KidsMediaListFragment).Q()
            10 -> io.sentry.config.b_2.y((target as CategoryListDelegation).fragment)

            11 -> {
                val fragment = target as NextEpisodeNavigateFragment
                // Joins the base URL value with the remaining seconds in parentheses, so "abc"
                // with 12 gives "abc (12)", and hands the text to ModuleRegistry.wrap.
                ModuleRegistry.wrap(
                    fragment.baseUrl.value + " (" + fragment.getViewModel().remainingSeconds.intValue + ")"
                )
            }

            // When M() returns null, the result is null and no view model is resolved.
            12 -> (target as QuareZaFragment).M()?.let {
                ViewModelResolver.resolve(it, VideoPlayerViewModel::class, null, null)
            }

            13 -> {
                val activity = target as KidsActivity
                activity.dialogController.value
                    .show(DialogTypeKt.build(activity.getDialogModel(), false, null, 7), null)
                Unit
            }

            14 -> {
                val activity = target as MainActivity
                // showPrompt stays true only when the API level is 33 or higher, the notification
                // permission is neither granted nor due a rationale, the store reports that the
                // prompt was not shown, and the intent has no "startPage" extra. Every other path
                // clears it.
                var showPrompt = true
                if (Build.VERSION.SDK_INT >= 33) {
                    // null when the user has not decided on the notification permission yet
                    val granted: Boolean? =
                        if (PermissionCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                            // The logger is created lazily under a double-checked lock, so
                            // concurrent callers share one instance.
                            val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                                CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                            }
                            logger.log("POST_NOTIFICATIONS: PERMISSION GRANTED")
                            true
                        } else if (activity.shouldShowRequestPermissionRationale(
                                "android.permission.POST_NOTIFICATIONS"
                            )
                        ) {
                            CompositeLogger.getInstance().log("POST_NOTIFICATIONS: PERMISSION DENIED!")
                            false
                        } else {
                            null
                        }
                    if (granted == null && !activity.getViewModel().notificationStore.isPromptShown()) {
                        if (activity.intent?.getStringExtra("startPage") != null) {
                            showPrompt = false
                        }
                    } else {
                        showPrompt = false
                    }
                } else {
                    showPrompt = false
                }
                h1_2.i(showPrompt)
            }

            15 -> {
                val state = target as EditProfileInfoUiState
                val range = state.lengthRange
                val length = state.nameLengthState.intValue
                // True when the name length lies inside the inclusive range: with 1..20, lengths 0
                // and 21 give false and 20 gives true.
                !(range.first > length || length > range.last)
            }

            // The cast in the first argument smart-casts target, so density is read without a
            // second cast.
            16 ->
                ColdStartSizes(
                    (target as ColdStartDimens).appWindowSizeClass,
                    target.density
                )

            17 -> {
                val viewModel = target as WatchHistoryViewModel
                // A null pageToLoad requests nothing. Otherwise a PagingConfig carrying that page
                // goes to the pagination with false as the second argument.
                viewModel.pageToLoad?.let { page ->
                    val p = PagingConfig(1, page, 3, 3)

                    viewModel.pagination.request(p, false)
                }
                Unit
            }

            18 -> {
                (target as HighlightViewModel).highlightEvents.s(Unit)
                Unit
            }

            else -> (target as Iterable<*>).iterator()
        }
}
