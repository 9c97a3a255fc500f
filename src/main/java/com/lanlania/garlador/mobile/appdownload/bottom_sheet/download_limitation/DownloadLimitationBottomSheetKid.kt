/*
 * Shows a bottom sheet whose confirm and cancel buttons both dismiss it, and cancel also calls P
 * on the host activity, but only when that activity is an a. Unlike the non-kid variant, it keeps
 * no state beyond the view binding, which onDestroyView drops.
 */
package com.lanlania.garlador.mobile.appdownload.bottom_sheet.download_limitation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.microsoft.clarity.bn.c
import com.microsoft.clarity.ol.a
import com.microsoft.clarity.ym.d
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class DownloadLimitationBottomSheetKid : BaseBottomSheetFragment() {

  private var binding: c? = null

  companion object {
    fun newInstance(): DownloadLimitationBottomSheetKid {
      return DownloadLimitationBottomSheetKid()
    }
  }

  override fun getLayoutId() = d.d

  override fun onDestroyView() {
      binding = null
      super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = c.a(view)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun setupListeners() {
      binding?.apply {
          e.setOnClickListener { onConfirmClick(it) }
          b_3.setOnClickListener { onCancelClick(it) }
      }
  }

  override fun setupDialog() {
    super.setupDialog()
    setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.j)
  }

  override fun initViews() {
  }

  override fun populateFromArguments() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sets STYLE_NO_FRAME with theme e, while setupDialog sets STYLE_NORMAL with theme j. The last
    // call made before the dialog is built is the one that applies.
    setStyle(
        DialogFragment.STYLE_NO_FRAME,
        com.microsoft.clarity.tk.i.e
    )
  }

  override fun setupObservers() {
  }

  private fun onConfirmClick(view: View) {
      dismiss()
  }
  /**
   * When the host is not an a, the cast yields null and P is skipped, but dismiss still runs
   * first.
   */
  private fun onCancelClick(view: View) {
      dismiss()
      (activity as? a)?.P()
  }
}
