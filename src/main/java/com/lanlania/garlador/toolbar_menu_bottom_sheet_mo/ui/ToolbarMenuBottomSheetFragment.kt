package com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.hs.c
import com.microsoft.clarity.hs.e
import com.microsoft.clarity.ni.a
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ToolbarMenuViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ToolbarMenuBottomSheetFragment: BaseBottomSheetFragment() {
    private var binding: com.microsoft.clarity.`is`.a? = null
    // Shared with the parent fragment, which sets the click and dismiss callbacks
    private val menuViewModel by sharedViewModel<ToolbarMenuViewModel>(null, { requireParentFragment() })
    /**
     * Lazy, so initView and U0 use the same adapter instance.
     */
    private val toolbarAdapter by lazy {
        e {
            onMenuClicked(it)
        }
    }

    companion object {
        fun newInstance(): ToolbarMenuBottomSheetFragment {
            return ToolbarMenuBottomSheetFragment()
        }
    }

    private fun onMenuClicked(model: a) {
        // The callback runs before Z1, so it sees the sheet still attached.
        menuViewModel.onMenuClicked(model)
        Z1()
    }

    override fun G0() {
        binding = null
        super.G0()
    }

    override fun U0() {
        super.U0()
        // Rebuilt from filteredMenuItems on each call, so status reflects the current mediaType.
        toolbarAdapter.N(menuViewModel.filteredMenuItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = com.microsoft.clarity.`is`.a.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun z0(savedInstanceState: Bundle?) {
        super.z0(savedInstanceState)
        setStyle(STYLE_NORMAL, c.a)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only on cancel, not on dismiss(). Closing via a menu click doesn't trigger
        // onMenuDismissed.
        menuViewModel.onMenuDismissed()
    }

    override fun setupListeners() {}

    override fun subscribeViews() {}

    override fun getLayoutId(): Int? {
        return com.microsoft.clarity.hs.b.a
    }

    override fun initView() {
        // If binding is null, this is null and neither adapter nor layoutManager is set.
        binding?.b_3.apply {
            this?.adapter = toolbarAdapter
            this?.layoutManager = LinearLayoutManager(v())
        }
    }

    override fun initData() {}
}
