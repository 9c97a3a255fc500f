/*
 * Shows a bottom sheet whose confirm and cancel buttons both dismiss it, and cancel also calls P
 * on the host activity when that activity is an a. The sheet shares DownloadListViewModel with the
 * activity and clears the model's limitation-showing flag whenever its view is torn down.
 */
package com.lanlania.garlador.mobile.appdownload.bottom_sheet.download_limitation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.microsoft.clarity.bn.b
import com.microsoft.clarity.ol.a
import com.microsoft.clarity.ym.d
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DownloadLimitationBottomSheet : BaseBottomSheetFragment() {

  private var binding: b? = null
  /**
   * Koin's sharedViewModel resolves this from the activity's scope, so it is the same instance the
   * activity's other fragments get.
   */
  private val viewModel by sharedViewModel<DownloadListViewModel>()

  companion object {
    fun newInstance(): DownloadLimitationBottomSheet {
      return DownloadLimitationBottomSheet()
    }
  }

  override fun getLayoutId() = d.c

  override fun onDestroyView() {
      binding = null
      // This runs on every view teardown, so the flag is cleared however the sheet closes, whether
      // by either button or otherwise.
      viewModel.setDownloadLimitationShowing(false)
      super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = b.a(view)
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
    setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.i)
  }

  override fun initViews() {
  }

  override fun populateFromArguments() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME with theme e is set here, and setupDialog sets STYLE_NORMAL again. Whichever
    // call comes last before the dialog is built takes effect.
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
   * as? gives null for any host that is not an a, so P is then skipped. dismiss runs first either
   * way.
   */
  private fun onCancelClick(view: View) {
      dismiss()
      (activity as? a)?.P()
  }
}
