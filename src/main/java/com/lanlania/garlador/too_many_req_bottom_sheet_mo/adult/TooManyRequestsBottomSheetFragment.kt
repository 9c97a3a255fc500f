package com.lanlania.garlador.too_many_req_bottom_sheet_mo.adult

import android.os.Bundle
import android.view.View

import com.microsoft.clarity.fs.a
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class TooManyRequestsBottomSheetFragment : BaseBottomSheetFragment() {
    private var binding: a? = null


    override fun setupStyle() {
        super.setupStyle()
        setStyle(STYLE_NO_FRAME, com.microsoft.clarity.tk.i.e)
    }

    override fun setupListeners() {
        binding?.apply {
            e.setOnClickListener { Z1() }
            f.setOnClickListener { Z1() }
        }
    }

    override fun getLayoutId() = com.microsoft.clarity.ds.b.a

    override fun initView() {
        // Back presses and outside touches won't close the sheet. If dialog is still null, nothing
        // is set.
        dialog?.setCancelable(false)
    }

    override fun initData() {}
    override fun subscribeViews() {}


    override fun G0() {
        binding = null
        super.G0()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the super call. setupListeners reads binding through ?. and attaches
        // nothing while it is null.
        binding = a.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

}
