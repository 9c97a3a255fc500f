/*
 * Shows the confirmation after a comment report and displays the response text passed in by
 * ReportBottomSheetFragment. newInstance stores that text in the arguments, and initViews copies
 * it into the response view. The OK and close buttons both dismiss the sheet. Views are looked up
 * once through findViewCached and forgotten in onDestroyView.
 */
package com.lanlania.garlador.mobile.mediaDetail.comments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds

class ReportSuccessBottomSheetFragment : BaseBottomSheetFragment() {

    // ─── Companion ────────────────────────────────────────────────────────────
    companion object Factory {
        fun newInstance(report: String?): ReportSuccessBottomSheetFragment {
            return ReportSuccessBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // A null report is stored as null, and initViews then leaves the response view
                    // with its layout text.
                    putString("report_response", report)
                }
            }
        }
    }
    override fun clearViewCache() {
        viewCache.clear()
    }



    private fun onOkClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
    override fun setupListeners() {
    }
    override fun setupObservers() {
        (findViewCached(ViewIds.okButton) as Button).setOnClickListener { onOkClick(it) }
        (findViewCached(ViewIds.closeButton) as AppCompatImageButton).setOnClickListener { onCloseClick(it) }
    }
    override fun initViews() {
arguments?.getString("report_response")?.let {response ->
    (findViewCached(ViewIds.responseText) as TextView).text = response
}
    }

    override fun initData() {
    }



    override fun getLayoutId(): Int? {
      return R.layout.fragment_report_successed_bottom_sheet
    }

    // Looks a view up once and keeps it until the view is destroyed
    fun findViewCached(id: Int): View? {
        // A null lookup is not cached, so a call made before the view exists can succeed later.
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()
    // ─── Lifecycle ────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize any properties or components here
        setStyle(DialogFragment.STYLE_NORMAL,com.lanlania.garlador.mobile.R.style.DialogStyle)}

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases views from the destroyed hierarchy so that a recreated view is looked up
        // again.
        clearViewCache()
    }
}
