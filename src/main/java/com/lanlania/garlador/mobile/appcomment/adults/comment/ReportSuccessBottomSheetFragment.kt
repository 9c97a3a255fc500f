/*
 * Shows a confirmation bottom sheet once a report has been submitted. The factory stores the
 * response text in the arguments, populateUserData copies it into the view bound in onViewCreated,
 * and both buttons simply dismiss the sheet.
 */
package com.lanlania.garlador.mobile.appcomment.adults.comment

import android.os.Bundle
import android.view.View
import com.microsoft.clarity.vm.j
import com.lanlania.garlador.core.base.BaseBottomSheetFragment

/**
 * ReportSuccessBottomSheetFragment
 *
 * Bottom sheet fragment for showcasing report submission success component.
 *
 * @see BaseBottomSheetFragment
 */
class ReportSuccessBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * A null reportResponse is stored as null, so no text is copied into the view.
         */
        fun newInstance(reportResponse: String?): ReportSuccessBottomSheetFragment {
            return ReportSuccessBottomSheetFragment().also {
                it.arguments = Bundle().apply {
                    putString("report_response", reportResponse)
                }
            }
        }
    }

    private var binding: j? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = j.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupListeners() {
        binding?.let {
            it.b_3.setOnClickListener { view -> onCloseClicked(view) }
            it.c.setOnClickListener { view -> onDismissClicked(view) }
        }
    }

    override fun configureViews() {

    }

    override fun getThemeResId(): Int? = com.microsoft.clarity.tm.b.h

    override fun subscribeToViewModel() {
    }

    override fun populateUserData() {
        // If either the saved response or the binding is null, the safe calls skip the assignment
        // and the view keeps its layout default.
        arguments?.let {
            it.getString("report_response")?.let {
                binding?.d?.text = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle only takes effect when it is called before the dialog is
        // created, which is why it runs here in onCreate.
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.c)
    }

    /**
     * Handles close button click
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Handles dismiss button click
     */
    private fun onDismissClicked(view: View) {
        dismiss()
    }

}
