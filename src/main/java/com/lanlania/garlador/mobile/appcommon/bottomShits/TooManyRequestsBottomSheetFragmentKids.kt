/*
 * Shows a bottom sheet from the dialog_no_access_retry layout that cannot be cancelled, so its
 * button and close icon, which both just dismiss it, are the only ways to close it.
 */
package com.lanlania.garlador.mobile.appcommon.bottomShits

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcommon.R

class TooManyRequestsBottomSheetFragmentKids : BaseBottomSheetFragment() {

    private fun onCloseIconClicked(view: View) {
        dismiss()
    }

    private fun onButtonClicked(view: View) {
        dismiss()
    }

    override fun onPrepare() {
        super.onPrepare()
        // setStyle only takes effect before the dialog is created, so it is called during
        // preparation rather than in initViews.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    override fun setupObservers() {
        requireView().findViewById<Button>(R.id.go_to_items_btn).setOnClickListener(::onButtonClicked)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(::onCloseIconClicked)
    }

    override val layoutId: Int? get() = com.lanlania.garlador.mobile.appcommon.R.layout.dialog_no_access_retry
    override fun setupListeners() {

    }

    override fun initData() {

    }

    override fun initViews() {
        // dialog is nullable; when it exists, back presses and outside taps no longer close the
        // sheet.
        dialog?.setCancelable(false)

    }
}
