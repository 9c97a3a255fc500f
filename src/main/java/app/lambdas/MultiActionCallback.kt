/*
 * Runs one of fourteen zero-argument actions chosen by the integer type, each using two values
 * captured at construction. Most branches hand the second value to a callback or listener held in
 * the first. Others reset a mini player, keep a text-field state in step, open dialog controllers
 * or build an enum element descriptor from a saver's entries. Both values are typed Any? and cast
 * inside the branch, so the constructor pair must match that branch, and only branches 0, 5 and
 * else return something other than Unit.
 */
package app.lambdas

import androidx.compose.material3.J3
import androidx.compose.runtime.n0
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.text.F_2
import androidx.compose.ui.text.input.TextFieldValue
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeBottomSheetFragment
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogFragment
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogTypeFor
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerUiDelegation
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.own_list_mo.kid.userplaylist.KidsUserPlaylistDetailFragment
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import app.coldstart.ColdStartItemUiModel
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.model.comment.CommentDetailUiModel
import app.functions.Callback0
import app.functions.Callback1
import app.serialization.ElementsDescriptor
import app.serialization.EnumEntriesDescriptor
import app.serialization.Saver

/**
 * Zero-argument callback whose behaviour is chosen by [type], acting on the captured [first] and [second] values.
 */
class MultiActionCallback(
    @JvmField val first: Any?,
    @JvmField val type: Int,
    @JvmField val second: Any?
) : Callback0 {

    /**
     * Generic type arguments are not checked at runtime by these casts, so a callback given the
     * wrong argument type fails only when it uses that argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The first value is a supplier that is called each time this branch runs, and its
                // result must be a DialogManager or the cast below fails.
                val app = (first as Callback0).invoke()
                val activity = second as BaseActivityAppCompose
                return ComposeDialogController<VpnGeneralArgs>("VpnWarning", app as DialogManager, activity)
            }
            // Branches 1, 3 and 6 forward the second value, which may be null, to the callback in
            // first and discard what it returns.
            1 -> (first as Callback1<CommentDetailUiModel?, Unit?>).invoke(second as CommentDetailUiModel?)
            2 -> {
                (first as Dismissible<*>).dismiss()
                // The first value is dismissed before the mini player is touched. Then reset runs,
                // and only after that are playDetail, videoSize and mediaSource set to null.
                val miniPlayerManager = (second as MiniPlayerUiDelegation).viewModel.miniPlayerManager
                miniPlayerManager.reset()
                miniPlayerManager.playDetail = null
                miniPlayerManager.videoSize = null
                miniPlayerManager.mediaSource = null
            }
            3 -> (first as Callback1<RelatedMovieUiModel?, Unit?>).invoke(second as RelatedMovieUiModel?)
            4 -> {
                (first as m_2).u(false)
                (second as AdvancedSettingsViewModel).onOpenSettings()
            }
            5 -> {
                val predicate = first as Callback1<ColdStartItemUiModel?, Any?>
                // Returns the predicate's answer. A null or non-Boolean result makes this cast
                // fail rather than being read as false.
                return predicate.invoke(second as ColdStartItemUiModel?) as Boolean
            }
            6 -> (first as Callback1<SliderPageItemUIModel?, Unit?>).invoke(second as SliderPageItemUIModel?)
            7 -> {
                // newValue is written into state only when it differs from the current value in b,
                // compared through F_2.b, or in c, compared with ==. When both match, the write is
                // skipped and the state keeps its existing object.
                val newValue = first as TextFieldValue
                // The state must already hold a non-null TextFieldValue, because its value is cast
                // to one before the comparison.
                val state = second as n0<TextFieldValue?>
                if (F_2.b(newValue.b, (state.getValue() as TextFieldValue).b)) {
                    val current = state.getValue() as TextFieldValue
                    if (newValue.c == current.c) {
                        return Unit
                    } else {
                        state.setValue(newValue)
                    }
                } else {
                    state.setValue(newValue)
                }
                return Unit
            }
            8 -> {
                // removeItemsDialog.value is read on every call, so the controller shown is
                // whatever the fragment holds at that moment, with the dialog type taken from the
                // size class.
                val dialog = (first as KidsUserPlaylistDetailFragment).removeItemsDialog.value as ComposeDialogController<*>
                dialog.show((second as AppWindowSizeClass).dialogTypeFor(), null)
            }
            9 -> {
                val listener = first as StoryActionListener
                val highlight = (second as ImmutableHighlightUiModel).highlight
                listener.onHighlightSelected(highlight)
            }
            10 -> {
                // The story may be null and is passed on unchanged.
                val story = second as StoryUiModel?
                (first as StoryActionListener).onAddToPlaylist(story)
            }
            11 -> {
                val sizeClass = second as AppWindowSizeClass
                // Unlike branch 8, this call passes explicit arguments to dialogTypeFor: false and
                // J3(12).
                val dialogType = sizeClass.dialogTypeFor(false, J3(12))
                val args = VpnGeneralArgs(null)
                val controller = first as ComposeDialogController<VpnGeneralArgs>
                val tag = controller.key
                val listener = controller.listener
                // Without a dialog manager the dialog is always shown.
                if (listener == null || listener.isDialogShowing(tag)) {
                    val fm = controller.fragmentManager
                    // With no fragment manager, nothing is created. A created dialog that is
                    // neither a ComposeDialogFragment nor a ComposeBottomSheetFragment is built
                    // but never registered under the tag.
                    if (fm != null) {
                        val dialog = controller.createFragment(dialogType, args)
                        if (dialog is ComposeDialogFragment) {
                            dialog.lifecycleHelper.register(tag, fm, listener)
                        } else if (dialog is ComposeBottomSheetFragment) {
                            dialog.lifecycleHelper.register(tag, fm, listener)
                        }
                    }
                }
            }
            12 -> {
                // The id is read before the action runs, so the second value must be a
                // DownloadItemUiModel even though only its id is used.
                val itemId = (second as DownloadItemUiModel).itemId
                (first as DownloadAction).onDeleteClicked(itemId)
            }
            else -> {
                val saver = first as Saver
                val entries = saver.entries
                // The descriptor is named by second and sized to the saver's entry count, and the
                // loop fills one element per entry in entry order.
                val descriptor: ElementsDescriptor = EnumEntriesDescriptor(second as String?, entries.size)
                for (entry in entries) {
                    // Each entry takes the slot after lastElementIndex. If that starts at -1,
                    // three entries land in slots 0, 1 and 2, each with flag false and no extras.
                    val i = descriptor.lastElementIndex + 1
                    descriptor.lastElementIndex = i
                    val names = descriptor.elementNames
                    names[i] = entry.name
                    descriptor.elementFlags[i] = false
                    descriptor.elementExtras[i] = null
                    // Once the last element is added, build the name-to-index lookup.
                    if (i == descriptor.elementCount - 1) {
                        // The map is built once, when the last slot is filled, over every name in
                        // the array, and a duplicate name keeps its later index. With no entries
                        // the loop never runs, and the descriptor is returned with nameToIndex
                        // left unset.
                        val hashMap = HashMap<String, Int>()
                        val length = names.size
                        var index = 0
                        while (index < length) {
                            hashMap[names[index]] = index
                            index++
                        }
                        descriptor.nameToIndex = hashMap
                    }
                }
                return descriptor
            }
        }
        return Unit
    }
}
