/*
 * Builds the edit-section slot of the profile grid. It caches enter and exit handlers bound to the
 * fragment's view model and hands them to profileEditSection, together with the modifier and the
 * isEditing reader.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.profileEditSection

internal class ProfileListScreenLambda(
    private val isEditing: () -> Boolean,
    private val fragment: ProfileListFragment
) : (Modifier, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller's flags say nothing about the modifier, the modifier is compared with
        // the stored one and the result is folded into changed, so both the skip test below and
        // the flags passed on can rely on it.
        if (changed and 0x6 == 0) changed =
            changed or (if (composer.changed(modifier)) 4 else 2)
        // Skip when the modifier is unchanged and recomposition may be skipped
        if (changed and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val vm = fragment.viewModel
            composer.startReplaceGroup(-955561843)
            val exitChanged = composer.changedInstance(vm)
            var onEditExit: Any? = composer.rememberedValue()
            // Each handler sits in its own group and slot and is rebuilt only when the view model
            // instance changes, so exit and enter are cached independently.
            if (exitChanged || onEditExit === Composer.Empty) {
                onEditExit = ProfileListExitEditLambda(vm)
                composer.updateRememberedValue(onEditExit)
            }
            composer.endReplaceGroup()
            val enterVm = fragment.viewModel
            composer.startReplaceGroup(-955559506)
            val enterChanged = composer.changedInstance(enterVm)
            var onEditEnter: Any? = composer.rememberedValue()
            if (enterChanged || onEditEnter === Composer.Empty) {
                onEditEnter = ProfileListEnterEditLambda(enterVm)
                composer.updateRememberedValue(onEditEnter)
            }
            composer.endReplaceGroup()
            profileEditSection(
                modifier = modifier,
                isEditing = isEditing,
                onEditExit = onEditExit as () -> Unit,
                onEditEnter = onEditEnter as () -> Unit,
                composer = composer,
                changed = 0x30 or (changed and 0x0E)
            )
        }
    }
}
