/*
 * Shows a bottom sheet that displays a report response string passed in at creation. The string
 * travels through the fragment arguments under "report_response" and is copied into view d once
 * the binding exists. Both buttons only dismiss the sheet.
 */
package com.lanlania.garlador.mobile.appcomment.kids.dialogs

import android.os.Bundle
import android.view.View
import com.microsoft.clarity.tm.b
import com.microsoft.clarity.vm.k
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

class ReportSuccessKidsBottomSheetFragment : BaseBottomSheetFragment() {

    private var binding: k? = null

    companion object {
        /**
         * Stores reportResponse in the arguments bundle, so the value is still there if the
         * fragment is recreated. A null value is stored too, and populateFromArguments then leaves
         * d's text as it is.
         */
        fun newInstance(reportResponse: String?): ReportSuccessKidsBottomSheetFragment {
            val fragment = ReportSuccessKidsBottomSheetFragment()
            val args = Bundle()
            args.putString("report_response", reportResponse)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = b.i

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super, so anything the base class runs from onViewCreated
        // finds it in place. The hooks go through binding?. and would silently do nothing on null.
        binding = k.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupListeners() {
        binding?.apply {
            b_3.setOnClickListener { onPrimaryClick(it) }
            c.setOnClickListener { onSecondaryClick(it) }

        }
    }

    override fun setupObservers() {
    }

    override fun populateFromArguments() {
      binding?.apply {
          arguments?.getString("report_response")?.let {
              d.text = it
          }
      }
    }

    override fun initViews() {
    }

    private fun onSecondaryClick(view: View) {
        dismiss()
    }

    private fun onPrimaryClick(view: View) {
        dismiss()
    }

    override fun setupDialog() {
        super.setupDialog()
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.j)
    }
}
