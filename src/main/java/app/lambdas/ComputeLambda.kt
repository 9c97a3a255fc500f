/*
 * Computes one of many unrelated values on demand. Each instance pairs a target object with an
 * integer kind, and invoke casts the target to the type that kind expects, then reads, builds or
 * triggers something on it. Nothing is cached between calls, so every invoke recomputes from the
 * target's current state, and controllers, delegations and descriptors are constructed anew each
 * time. The kind must match the target's runtime type when the instance is created.
 */
package app.lambdas

import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.snapshots.y_2
import androidx.work.impl.model.h_2
import app.compose.util.ComposeHelper
import app.download.ui.ProgressTextState
import app.storage.usage.StorageUsageState
import app.ui.viewmodel.SwitchLambda
import coil.imageLoader
import model.CollectionUiState
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.mobile.access_denied.AccessDeniedDelegation
import com.lanlania.garlador.mobile.collection_mo.CollectionViewModel
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeController
import com.lanlania.garlador.mobile.videoPlayer.webSocket.PeriodicLogSender
import com.lanlania.garlador.player_common.parser.ThumbnailHelper
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState
import com.lanlania.garlador.story.ui.component.StoryExpandableState
import com.lanlania.garlador.webview_mo.WebViewActivity
import descriptors.ClassBoundDescriptor
import descriptors.Descriptor
import descriptors.DescriptorBuilders
import descriptors.DescriptorKind
import descriptors.EnumSerializerHolder
import resolvers.ClassResolver
import serializers.ClassTypeReference
import textformat.localizeDigits
import textformat.wrapRtl
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue
import kotlinx.coroutines.D_2

/**
 * The kind selects a branch of invoke, and target must have the runtime type that branch casts to.
 * A mismatch surfaces as a ClassCastException on the first invoke, not at construction.
 */
class ComputeLambda(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val target = this.target
        // Kind 0 is handled on its own and always returns here. The second when below has no case
        // for it.
        when (kind) {
            // Returns null when the controller has no saved state. Otherwise it returns a flow
            // under "data_" plus the controller key, a prefix distinct from the "key_" one that
            // FactoryLambda uses for the same controller, so the two never share a slot.
            0 ->
                return (target as ComposeDialogController).getSavedState()
                    ?.savedState
                    ?.getStateFlow(
                        key = "data_${target.key}",
                        initialValue = null,
                    )
        }

        when (kind) {
            1 -> {
                val state = target as AnchoredDraggableState<*>
                val anchorStart = state.d().c(state.g.value)
                val anchorEnd = state.d().c(state.i.value)
                // range is negative when the end anchor lies before the start one. Dividing by it
                // still yields the fraction travelled from start toward end.
                val range = anchorEnd - anchorStart
                // A NaN or near-zero distance between anchors would make the division meaningless,
                // so progress is reported as complete.
                return if (range.absoluteValue.isNaN() || range.absoluteValue <= 1e-06f) {
                    1f
                } else {
                    // Example: anchors at 0 and 200 with the current offset at 50 give 0.25.
                    // Values within 1e-6 of either end snap to exactly 0 or 1.
                    val fraction = (state.f() - anchorStart) / range
                    if (fraction < 1e-06f) 0f else if (fraction > 0.999999f) 1f else fraction
                }
            }

            2 -> {
                // The pass runs under the lock list.g, and the flag list.c marks a pass in
                // progress. A nested call on the same thread therefore skips the body instead of
                // re-entering it.
                val list = target as y_2
                do {
                    synchronized(list.g) {
                        if (!list.c) {
                            list.c = true
                            try {
                                val state = list.f
                                val scopes = state.a
                                var scopeIndex = 0
                                // Only the first state.d entries of state.a are visited, in order.
                                repeat(state.d) {
                                    val scope = scopes[scopeIndex] as y_2.a_2
                                    scopeIndex++
                                    val observation = scope.g
                                    var values = observation.b
                                    val version = observation.a
                                    var index = 0
                                    // statusesSize is the index of the last metadata word. When
                                    // the array has fewer than two words, nothing is walked for
                                    // this scope.
                                    val statusesSize = version.size - 2
                                    if (statusesSize >= 0) {
                                        // Walks the set's metadata words eight slots at a time, visiting only occupied slots
                                        loop@ while (true) {
                                            var group = version[index]
                                            // A word with no occupied slot fails this test and is
                                            // skipped whole.
                                            if (group.inv().shl(7).and(group).and(-9187201950435737472L) != -9187201950435737472L) {
                                                // This gives eight slots for every word but the
                                                // last, where the expression yields seven. index -
                                                // statusesSize is negative before the last word and
                                                // zero on it, and only zero's inverse has the sign
                                                // bit set.
                                                val bitCount = 8 - (index - statusesSize).inv().ushr(31)
                                                var i = 0
                                                while (i < bitCount) {
                                                    // A slot whose control byte has its high bit clear
                                                    // is occupied. Its value sits at word index times
                                                    // eight plus slot, so word 2, slot 3 reads
                                                    // values[19], and that value is handed to scope.a.
                                                    if ((group and 255) < 128L) {
                                                        val changed = values[(index shl 3) + i]
                                                        scope.a.invoke(changed)
                                                    }
                                                    group = group shr 8
                                                    i++
                                                }
                                                // Only the last word yields fewer than eight slots,
                                                // so this break ends the walk after it.
                                                if (bitCount != 8) {
                                                    break
                                                }
                                            }
                                            if (index == statusesSize) {
                                                break
                                            } else {
                                                index++
                                            }
                                        }
                                    }
                                    // Called once per scope after its values are handed on, still
                                    // inside the lock and the flag.
                                    observation.e()
                                }
                            } finally {
                                // Cleared in finally so a throwing callback does not leave later
                                // calls skipping their pass.
                                list.c = false
                            }
                        }
                        Unit
                    }
                } while (list.c())
                return Unit
            }

            3 -> return (target as ParallaxToolbarState).getCollapseProgress()
            // Reads the third element. A list shorter than three throws, and a non-Int element
            // throws on the cast.
            4 -> return ((target as List<*>).get(2) as Int)
            // Builds a new controller on every call, keyed "VpnRestart" and bound to the
            // activity's own dialog manager.
            5 -> return ComposeDialogController(
                key = "VpnRestart",
                dialogManager = (target as BaseActivityAppCompose).getDialogManager(),
                activity = target,
            )
            // Returns null when nothing is selected; the loading flag is read at call time
            // alongside the record. isPardis holds only for the exact slug "pardis", and a missing
            // short description becomes an empty string before anchor tags are stripped.
            6 ->
                return (target as CollectionViewModel)
                    .selectedMedia
                    .value
                    ?.let { record ->
                        CollectionUiState(
                            isLoading = (target as CollectionViewModel).loading.value,
                            isPardis = record.slug == "pardis",
                            imageLandscape = record.coverLandscape,
                            imagePortrait = record.coverPortrait,
                            backgroundTrailerPortraitImageUrl = record.backgroundTrailerPortraitImageUrl,
                            backgroundTrailerLandscapeImageUrl = record.backgroundTrailerLandscapeImageUrl,
                            backgroundTrailerPortraitVideoUrl = record.backgroundTrailerPortraitVideoUrl,
                            backgroundTrailerLandscapeVideoUrl = record.backgroundTrailerLandscapeVideoUrl,
                            advertisementText = record.caption,
                            alternativeImage = record.imageURL,
                            coverHorizontal = record.horizontalImageUrl,
                            detailText = ComposeHelper.stripAnchorTags(record.shortDescription.orEmpty()),
                            logoImage = record.logoImageUrl,
                            displayType = record.displayType,
                        )
                    }

            7 -> {
                (target as HomeFragment).refreshPage(isFromOnResume = true)
                return Unit
            }
            // The same activity serves as host and as the source passed to SwitchLambda(target,
            // 11).
            8 -> return AccessDeniedDelegation(
                host = target as MainActivity,
                paywallIntentFactory = SwitchLambda(target, 11),
            )
            // Holds the view model weakly. Once it is gone, or the saved value is null, the result
            // is an empty string.
            9 -> return ((target as WeakReference<*>).get() as MultiProfileSharedViewModel?)?.let {
                it.sharedPreferenceManager.getSavedValue()
            }.orEmpty()
            10 -> {
                val viewModel = target as UserTasteViewModel
                // Example: a maximum of 5 with 2 selected items yields "3", rendered in localized
                // digits.
                val remaining = viewModel.tasteConfig.maxTasteCount() - viewModel.selectedItems.items.size
                return remaining.toString().localizeDigits()
            }
            11 -> {
                (target as MediaDetailFragment).viewModel.setContentVisible(isVisible = true)
                return Unit
            }
            12 -> {
                return ((target as CastMediasFragment).getCastAdapter())
            }
            13 -> {
                (target as MediaDetailKidFragment).viewModel.setKidContentVisible(isVisible = true)
                return Unit
            }
            14 -> {
                return ((target as VideoPlayerViewModel).playbackState.value)
            }
            15 -> {
                // Example: a maximum of 15 gives 0.75, which truncates to 0 and is raised to 1; a
                // maximum of 100 gives 5. maxVolume.value must be a Number or the cast throws.
                val volumeController = target as VolumeController
                // Five percent of the maximum volume, never less than one step
                return (((volumeController.maxVolume.value as Number).toInt() * 0.05f).toInt()
                        .coerceAtLeast(1))
            }
            16 -> {
                return ((target as D_2).let { PeriodicLogSender(it) })
            }
            17 -> {
                return ((target as ThumbnailHelper).context.imageLoader)
            }
            18 -> {
                val vm = target as SearchViewModel
                // Results are refreshed before the pager is invalidated.
                vm.refreshResults()
                vm.pagingController.invalidate()
                return Unit
            }
            19 -> {
                val uiState = target as FilterCategoryUiState.ProductionYear
                // Both branches read range().endYear; only a set range is shifted by 621.
                return if (uiState.isRangeSet) {
                    uiState.range().endYear - 621
                } else {
                    uiState.range().endYear
                }
            }
            20 -> {
                val state = target as StoryExpandableState
                // True only when all three conditions hold: the offset is at or below the
                // collapsed peek height, the current anchor is the collapsed one, and isExpanded
                // is false.
                return ((state.offset.value.toFloat() <= state.collapsedAnchor.getPeekHeight()) && state.currentAnchor.value == state.collapsedAnchor && !(state.isExpanded.value as Boolean))
            }

            // Returns whatever onBackPressed returns, after the activity has handled the back
            // press.
            21 -> return (target as WebViewActivity).onBackPressed()
            22 -> {
                val state = target as StorageUsageState
                // Adds the three sizes as Long values, so the result counts free, used and total
                // together.
                return (state.freeSize.longValue +
                        state.usedSize.longValue +
                        state.totalSize.longValue)
            }

            23 -> {
                val state = target as ProgressTextState
                // Example: progress 0.4 of a 250 MB item gives 100, producing "100 / " followed by
                // the size label. The product is truncated, not rounded.
                val used = (state.progress().toFloat() * state.sizeMegaBytes)
                    .toInt()
                    .toString()
                    .localizeDigits()
                // The size pair is wrapped by itself, then placed after the progress label, and
                // the whole string is wrapped again.
                val usedSize = "$used / ${state.sizeLabel.value}".wrapRtl()
                return "${state.progressLabel.value} $usedSize".wrapRtl()
            }

            24 -> {
                val reference = target as ClassTypeReference
                // A polymorphic descriptor named after kotlinx.serialization.Polymorphic, with no
                // element descriptors.
                val descriptor = DescriptorBuilders.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.Polymorphic,
                    arrayOf<Descriptor>(),
                    h_2(reference, 13),
                )
                // Binds the descriptor to the reference's target class.
                return ClassBoundDescriptor(descriptor, reference.targetClass)
            }
            else -> {
                // Any kind outside 0 to 24, negative ones included, lands here.
                val holder = target as EnumSerializerHolder
                return ClassResolver.resolve(holder, holder.typeParameters)
            }
        }
    }
}
