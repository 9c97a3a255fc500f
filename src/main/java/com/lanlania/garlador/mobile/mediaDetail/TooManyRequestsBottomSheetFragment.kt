/*
 * Shows a frameless, transparent too-many-requests bottom sheet whose try-again and close buttons
 * both only dismiss it.
 */
package com.lanlania.garlador.mobile.mediaDetail

import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import kotlinx.android.synthetic.main.fragment_too_many_requests_bottom_sheet.*

class TooManyRequestsBottomSheetFragment : BaseBottomSheetFragment() {
    override fun setupObservers() {
        btnTryAgain.setOnClickListener {
            dismiss()
        }

        btnTooManyRequestsClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        setStyle(STYLE_NO_FRAME, R.style.DialogThemeTransparent)
    }

    override fun getLayoutId(): Int? =
        R.layout.fragment_too_many_requests_bottom_sheet

    override fun initViews() {
        // With cancel turned off, back presses and taps outside do not close the sheet, so only
        // its two buttons can.
        dialog?.setCancelable(false)
    }

    override fun setupListeners() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {}
}
