/*
 * Shows a bottom sheet that lists menu items from a ToolbarMenuViewModel shared with the parent
 * fragment. The adapter is attached in setupViews and refilled from filteredMenuItems on every
 * onResume. Tapping an item passes its model to onMenuClicked and dismisses the sheet, while
 * cancelling with back or an outside touch calls onMenuDismissed.
 */
package com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ToolbarMenuViewModel
import com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.databinding.FragmentToolbarMenuBottomSheetBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ToolbarMenuBottomSheetFragment: BaseBottomSheetFragment() {
    private var binding: FragmentToolbarMenuBottomSheetBinding? = null
    // Shared with the parent fragment, which sets the click and dismiss callbacks
    private val menuViewModel by sharedViewModel<ToolbarMenuViewModel>(null, { requireParentFragment() })
    /**
     * Lazy, so setupViews and onResume use the same adapter instance.
     */
    private val toolbarAdapter by lazy {
        ToolbarMenuAdapter {
            onMenuClicked(it)
        }
    }

    companion object {
        fun newInstance(): ToolbarMenuBottomSheetFragment {
            return ToolbarMenuBottomSheetFragment()
        }
    }

    private fun onMenuClicked(model: MenuDataModel) {
        // The callback runs before dismiss, so it sees the sheet still attached.
        menuViewModel.onMenuClicked(model)
        dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so changes to the items or to mediaType made while the sheet was
        // paused appear; each read builds a new list.
        toolbarAdapter.submitList(menuViewModel.filteredMenuItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, because setupViews reaches the list only through binding?.
        binding = FragmentToolbarMenuBottomSheetBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs on cancellation but not on dismiss(), so an item click never also fires
        // onMenuDismissed.
        menuViewModel.onMenuDismissed()
    }

    override fun setupListeners() {}

    override fun setupObservers() {}

    override fun getLayoutRes(): Int? {
        return R.layout.fragment_toolbar_menu_bottom_sheet
    }

    override fun setupViews() {
        binding?.rvToolbarMenu.apply {
            this?.adapter = toolbarAdapter
            this?.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun readArguments() {}
}
