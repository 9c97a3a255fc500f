/*
 * Shows a frameless, transparent-themed sheet that back press and outside touch cannot close; its
 * close and try-again buttons both just dismiss it. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package com.lanlania.garlador.too_many_req_bottom_sheet_mo.adult

import android.os.Bundle
import android.view.View

import com.lanlania.garlador.too_many_req_bottom_sheet_mo.databinding.FragmentTooManyRequestsBottomSheetBinding
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class TooManyRequestsBottomSheetFragment : BaseBottomSheetFragment() {
    private var binding: FragmentTooManyRequestsBottomSheetBinding? = null


    override fun onAfterCreate() {
        super.onAfterCreate()
        setStyle(STYLE_NO_FRAME, R.style.DialogThemeTransparent)
    }

    override fun setupListeners() {
        binding?.apply {
            btnTooManyRequestsClose.setOnClickListener { dismiss() }
            btnTryAgain.setOnClickListener { dismiss() }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_too_many_requests_bottom_sheet

    override fun setupViews() {
        // Non-cancelable, so the two buttons are the only way out.
        dialog?.setCancelable(false)
    }

    override fun readArguments() {}
    override fun setupObservers() {}


    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, because setupListeners reaches the buttons only through
        // binding?. and attaches nothing while it is null.
        binding = FragmentTooManyRequestsBottomSheetBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

}
