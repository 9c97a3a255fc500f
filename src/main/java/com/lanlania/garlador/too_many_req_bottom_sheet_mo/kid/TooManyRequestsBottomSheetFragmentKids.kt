/*
 * Applies a frameless style and makes the dialog non-cancelable, so back press and outside touch
 * do nothing; clicks on e and f both call Z1.
 */
package com.lanlania.garlador.too_many_req_bottom_sheet_mo.kid

import android.os.Bundle
import android.view.View

import com.microsoft.clarity.fs.b
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class TooManyRequestsBottomSheetFragmentKids : BaseBottomSheetFragment() {
    private var binding: b? = null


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

    override fun getLayoutId() = com.microsoft.clarity.ds.b.b

    override fun initView() {
        dialog?.setCancelable(false)
    }

    override fun initData() {}
    override fun subscribeViews() {}


    override fun G0() {
        binding = null
        super.G0()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, because setupListeners reaches e and f only through
        // binding?. and attaches nothing while it is null.
        binding = b.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

}
