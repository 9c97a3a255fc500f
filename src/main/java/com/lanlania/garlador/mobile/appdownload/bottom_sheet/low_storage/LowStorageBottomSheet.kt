/*
 * Shows a bottom sheet with three buttons, g, b_3 and c_3, each of which dismisses it. Only the
 * third also calls P on the host activity, and only when that activity is an a. The binding is
 * made in onViewCreated and dropped in onDestroyView.
 */
package com.lanlania.garlador.mobile.appdownload.bottom_sheet.low_storage

import android.os.Bundle
import android.view.View
import com.microsoft.clarity.bn.i
import com.microsoft.clarity.ol.a
import com.microsoft.clarity.ym.d
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class LowStorageBottomSheet : BaseBottomSheetFragment() {

  private var binding: i? = null

  companion object {
    fun newInstance(): LowStorageBottomSheet {
      return LowStorageBottomSheet()
    }
  }

  override fun getLayoutId() = d.j

  override fun onDestroyView() {
      // Clearing the binding keeps the fragment from holding views after they are destroyed, and
      // any later binding?. block then does nothing.
      binding = null
      super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = i.a(view)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun setupListeners() {
      binding?.apply {
          g.setOnClickListener { onFirstClick(it) }
          b_3.setOnClickListener { onSecondClick(it) }
          c_3.setOnClickListener { onThirdClick(it) }
      }
  }

  override fun setupDialog() {
    super.setupDialog()
    setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.i)
  }

  override fun initViews() {
  }

  override fun populateFromArguments() {
  }

  override fun setupObservers() {
  }

  private fun onFirstClick(view: View) {
      dismiss()
  }
  private fun onSecondClick(view: View) {
      dismiss()
  }

  /**
   * This is the only button that reaches the activity. For a host that is not an a, as? yields
   * null and only the dismiss happens.
   */
  private fun onThirdClick(view: View) {
      dismiss()
      (activity as? a)?.P()
  }
}
