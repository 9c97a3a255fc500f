/*
 * Lets the user report a comment by sending a phone number and email together with the comment's
 * id, text and media id. newInstance packs those three values into the arguments, and onCreate
 * reads them back. initViews pre-fills the phone and email from the current user, and the button
 * listeners call submitReport. submitReport validates the input, calls viewModel.reportComment and
 * disables submit. The view model's result or error LiveData then re-enables submit; on success it
 * also opens ReportSuccessBottomSheetFragment and dismisses this sheet.
 */
package com.lanlania.garlador.mobile.mediaDetail.comments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import app.shared.data.auth.AuthServiceHolder
import app.shared.util.PhoneFormat
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.common.core.extension.toDisplayFormat
import com.lanlania.garlador.common.core.extension.toRequestFormat
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.DetailViewModel
import j.b.a.d.d.a.b_2

class ReportBottomSheetFragment : BaseBottomSheetFragment() {

    // ─── Companion ────────────────────────────────────────────────────────────
    companion object Factory {
        /**
         * The keys written here must match the ones read in onCreate, or the fields keep their
         * defaults.
         */
        fun newInstance(commentId: String, commentText: String, commentMediaId: Long): ReportBottomSheetFragment {
            return ReportBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("comment_id", commentId)
                    putString("comment_text", commentText)
                    putLong("comment_media_id", commentMediaId)
                }
            }
        }
    }
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Kotlin's lazy creates the view model on first access and reuses it afterwards.
     */
    private val viewModel: DetailViewModel by lazy { b_2.b(this, DetailViewModel::class, null, null) }

    private var commentId: String? = null
    private var commentText: String? = null
    /**
     * Stays 0 until onCreate runs, and Bundle.getLong also returns 0 when the key is absent.
     */
    private var commentMediaId: Long = 0


    private fun submitReport(view: View) {
        if (validateInput()) {

            // The phone value is the country code label in request format followed by the
            // normalized local number. A null id or text is sent as an empty string, because
            // validateInput only rejects the case where both are empty.
            viewModel.reportComment(
                commentId ?: "",
                commentText ?: "",
                commentMediaId,
                (findViewCached(ViewIds.countryCodeText) as TextView?)?.text?.toString()?.let(::toRequestFormat)+PhoneFormat.normalizePhone((findViewCached(
                    ViewIds.phoneInput) as AppCompatEditText).text?.toString() ?: ""),
                (findViewCached(ViewIds.emailInput) as EditText).text.toString(),
            )
            (findViewCached(ViewIds.submitButton) as Button).isEnabled =
                false // Disable the button after submission
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun openCountryCodePicker(view: View) {
        val countryCodeBottomSheet =
            CountryCodeBottomSheetFragment { countryCode ->
                // Handle the selected country code here
                val tvCountryCode = findViewCached(ViewIds.countryCodeText) as TextView
                // The picker's callback writes the chosen code back into the label that
                // submitReport later reads.
                tvCountryCode.setText("+" + countryCode.code?.let(::toDisplayFormat))
            }
        // Using childFragmentManager nests the picker under this sheet.
        countryCodeBottomSheet.show(childFragmentManager, countryCodeBottomSheet.tag)
    }

    private fun onReportSent(response: String) {
        // The success sheet goes to the parent's child fragment manager so it stays on screen
        // after this sheet is dismissed. Without a parent fragment the result is ignored.
        parentFragment?.let {

            ReportSuccessBottomSheetFragment.Factory.newInstance(response).show(it.childFragmentManager, null)

            (findViewCached(ViewIds.submitButton) as Button).isEnabled =
                true // Re-enable the button after submission

            dismiss() // Close the bottom sheet after submission
        }
    }

    /**
     * On error the sheet stays open and submit is re-enabled so the user can try again.
     */
    private fun onReportError(message: String) {
        (findViewCached(ViewIds.submitButton) as Button).isEnabled = true
        context?.showToast(message)
    }

    /**
     * The checks run in order and stop at the first failure. Only the phone and email failures
     * show a toast. A field absent from the layout gives null and passes its check.
     */
    private fun validateInput(): Boolean {

        val commentId = commentId
        val commentText = commentText
        if (commentId.isNullOrEmpty() && commentText.isNullOrEmpty()) {

            return false
        }

        val etPhone = findViewCached(ViewIds.phoneInput) as AppCompatEditText?
        if (etPhone?.text?.toString()?.isEmpty() == true) {
            context?.let { it.showToast(it.getString(R.string.enter_phone_number)) }
            return false
        }
        val etEmail = findViewCached(ViewIds.emailInput) as EditText?
        if (etEmail?.text?.toString()?.isEmpty() == true) {
            context?.let { it.showToast(it.getString(R.string.enter_your_email)) }
            return false
        }

        return true
    }

    override fun setupListeners() {
        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        viewModel.reportResult().observe(this) { onReportSent(it) }

        viewModel.errorMessage().observe(this) {
            onReportError(it)
        }

    }

    /**
     * The country code label is cast as nullable, so the picker is wired only when the layout
     * contains that view.
     */
    override fun setupObservers() {
        (findViewCached(ViewIds.submitButton) as Button).setOnClickListener { submitReport(it) }
        (findViewCached(ViewIds.cancelButton) as Button).setOnClickListener { onCancelClick(it) }
        (findViewCached(ViewIds.closeButton) as AppCompatImageButton).setOnClickListener { onCloseClick(it) }
        // Handle country code selection if needed
        (findViewCached(ViewIds.countryCodeText) as TextView?)?.setOnClickListener { openCountryCodePicker(it) }
    }

    override fun initViews() {
        // The saved phone is split: the local part goes into the input, and the country label is
        // replaced only when a code can be extracted.
        val phone = AuthServiceHolder.currentUser()?.registrationPhone
        phone?.let {
            val etPhone = findViewCached(ViewIds.phoneInput) as AppCompatEditText
            etPhone.setText(PhoneFormat.extractLocalNumber(it))
            PhoneFormat.extractCountryCode(it)?.let { code ->
                (findViewCached(ViewIds.countryCodeText) as TextView).setText(toDisplayFormat(code))
            }
        }

        // Email is pre-filled only when the current user has one.
        AuthServiceHolder.currentUser()?.email?.let {
            val etEmail = findViewCached(ViewIds.emailInput) as EditText
            etEmail.setText(it)
        }
    }



    override fun initData() {
    }



    override fun getLayoutId(): Int? {
        return R.layout.fragment_report_bottom_sheet
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve arguments if needed
        arguments?.let {

            commentId = it.getString("comment_id")
            commentText = it.getString("comment_text")
            commentMediaId = it.getLong("comment_media_id")
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is cleared to keep later
        // lookups from returning stale views.
        clearViewCache()
    }

    // Looks a view up once and keeps it until the view is destroyed
    fun findViewCached(id: Int): View? {
        // Before the view exists, or when the id is missing, it returns null without caching
        // anything, so a later call looks the view up again.
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }


    var viewCache: MutableMap<Int, View> = mutableMapOf()

}
