/*
 * Reacts to a bottom-sheet toggle. True shows the dialog controller's bottom sheet. False resets
 * the kids list: it selects a fixed tab, reloads the default category and the slider, posts a
 * refresh only when the section is "Kids", sets the selected index to 0 and asks to scroll to the
 * top.
 */
package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType

class KidsBottomSheetToggleHandler(
    private val fragment: KidsMediaListFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

        with(fragment) {
            if (p1) {

                dialogController.value.show(DialogType.BottomSheet(), null)

            } else {

                kidViewModel().selectTab("\u062e\u0627\u0646\u0647", false)

                with(kidViewModel()) { loadCategory(defaultCategory.first, defaultCategory.second) }

                kidViewModel().loadSlider()

                val model = kidViewModel()
                if (model.section == "Kids") {
                    model.refreshEvent.post(Unit)
                }
                model.selectedIndex.value = 0

                kidViewModel().requestScrollToTop()

            }
        }
    }
}
