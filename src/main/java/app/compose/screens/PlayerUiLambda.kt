/*
 * Packs many small one-argument callbacks into a single function class and picks the body by the
 * caseIndex given at construction. Each body casts its untyped argument to the type that case
 * expects, so an argument of the wrong type throws ClassCastException. The cases cover Compose
 * semantics, grid spans, drawing and graphics-layer changes, a fragment check, bottom-sheet
 * settings and Koin registrations.
 */
package app.compose.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.di.support.MapHolder
import com.garlador.model.media.CastDetailMediaDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationViewModel
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.AdultProfileListViewModel
import com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles.KidsProfilesViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ProfilePinCodeViewModel
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import auth.pin.PinCodeValidator
import unnamed.SharedPreferenceHolder

internal class PlayerUiLambda(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Branch order does not matter because every case is a distinct constant; an index with no
     * case, such as 13, falls to the else branch and returns whether p1 is null.
     */
    override fun invoke(p1: Any?) = when (caseIndex) {
        0 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver[SemanticsProperties.o] = Unit
            Unit
        }
        1 -> MapHolder(p1 as Map<*, *>)
        // Makes the item fill the whole row: with maxLineSpan 3 the span is 3 columns.
        2 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        // True for DialogFragment instances, including its subclasses, and false for any other
        // Fragment.
        3 -> (p1 as Fragment) is DialogFragment
        4 -> {
            // Koin definitions of the multi-profile feature
            val module = p1 as Module
            // factory builds a new instance on every request, whereas the viewModel entries below
            // are tied to the ViewModel lifecycle of the screen that requests them.
            module.factory { PinCodeValidator() }
            module.factory { SharedPreferenceHolder() }
            module.viewModel { AuthenticationViewModel() }
            module.viewModel { AdultProfileListViewModel() }
            module.viewModel { EditProfileViewModel() }
            module.viewModel { ProfilePinCodeViewModel() }
            module.viewModel { UserTasteViewModel() }
            module.viewModel { AddProfileViewModel() }
            module.viewModel { ChooseAvatarViewModel() }
            module.viewModel { KidsProfilesViewModel() }
            module.viewModel { AdvancedSettingsViewModel() }
            module.viewModel { PlaybackSettingsViewModel() }
            Unit
        }

        5 -> {
            // Only checks the argument type; null passes the nullable cast, and the result is
            // always Unit.
            p1 as SemanticsPropertyReceiver?
            Unit
        }
        7, 8 -> {
            val dialogType: DialogType.BottomSheet = p1 as DialogType.BottomSheet
            // Returns a changed copy with the three flags set to true; the BottomSheet that was
            // passed in keeps its own values.
            dialogType.copy(
                skipPartiallyExpanded = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            )
        }
        6 -> {
            // As in case 5, only the cast runs.
            p1 as SnapshotIdSet?
            Unit
        }
        9 -> {
            val castDetailDatModel = p1 as CastDetailMediaDataModel
            castDetailDatModel.toString()
        }

        // Same full-row span as case 2.
        10 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)

        11 -> {
            val drawScope = p1 as ContentDrawScope
            // The content is drawn first, so the rectangle is drawn on top of it and covers the
            // whole draw area.
            drawScope.drawContent()
            drawScope.drawRect(Color(0x66000000))
            Unit
        }
        12 -> {
            val layerScope = p1 as GraphicsLayerScope
            // Enlarges the layer on both axes, so a 100 px item renders 130 px wide and 130 px
            // tall.
            layerScope.scaleX = 1.3f
            layerScope.scaleY = 1.3f
            Unit
        }
        else -> p1 == null
    }
}
