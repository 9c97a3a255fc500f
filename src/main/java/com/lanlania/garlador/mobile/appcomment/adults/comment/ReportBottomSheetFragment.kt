package com.lanlania.garlador.mobile.appcomment.adults.comment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.microsoft.clarity.et.c as showShortToast
import com.microsoft.clarity.us.b
import com.microsoft.clarity.us.c
import com.microsoft.clarity.vm.h
import com.lanlania.garlador.authentication_mo.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.toDisplayFormat
import com.lanlania.garlador.utils.extension.toRequestFormat
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * ReportBottomSheetFragment
 *
 * Bottom sheet fragment for submitting a report on a comment.
 * This provides a form for the user to enter their phone and email information,
 * then submit a report for the specified comment.
 *
 * @see BaseBottomSheetFragment
 * @see CommentViewModel
 */
class ReportBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * Creates a new instance for reporting a comment
         *
         * @param commentId The ID of the comment to report
         * @param commentText The text content of the comment
         * @param mediaId The ID of the media associated with the comment
         * @return A new instance of ReportBottomSheetFragment
         */
        fun newInstance(commentId: String, commentText: String, mediaId: Long): ReportBottomSheetFragment {
            // These keys must match the ones read in onCreate.
            return ReportBottomSheetFragment().also {
                it.arguments = Bundle().apply {
                    putString("comment_id", commentId)
                    putString("comment_text", commentText)
                    putLong("comment_media_id", mediaId)
                }
            }
        }
    }

    private var binding: h? = null
    private val viewModel: CommentViewModel by sharedViewModel()
    private var commentId: String? = null
    private var commentText: String? = null
    private var mediaId: Long = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is set before super; every hook here reads it through ?. and does nothing while
        // it is null.
        binding = h.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupListeners() {
        binding?.let {
            // Set click listeners
            it.l.setOnClickListener { view -> submitReport(it, view) }
            it.b_3.setOnClickListener { view -> onCloseClicked(view) }
            it.c.setOnClickListener { view -> onBackClicked(view) }
            it.h?.setOnClickListener { view ->
                showCountryCodePicker(it, view)
            }
        }
    }

    override fun configureViews() {
        hideOptionalViews()
    }

    override fun getThemeResId(): Int? = com.microsoft.clarity.tm.b.f

    override fun populateUserData() {
        binding?.let { binding ->
            UserDataKeeper.asUser()?.let {
                it.registrationPhone?.let {
                    binding.e.setText(c.b(it))
                    
                    // h is filled only when c.a returns a code; otherwise it keeps its current
                    // text.
                    c.a(it)?.let {
                        binding.h.setText(toDisplayFormat(it))
                    }
                }
            }
            
            UserDataKeeper.asUser()?.let {
                it.email?.let {
                    binding.d.setText(it)
                }
            }
        }
    }

    override fun setupStyle() {
        super.setupStyle()
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Get arguments
        arguments?.let {
            commentId = it.getString("comment_id")
            commentText = it.getString("comment_text")
            // Bundle.getLong returns 0 for a missing key, the same as the field default.
            mediaId = it.getLong("comment_media_id")
        }
    }

    override fun subscribeToViewModel() {
        // Observe report result
        viewModel.reportResult.observe(this) {
            parentFragment?.childFragmentManager?.let { manager ->
                ReportSuccessBottomSheetFragment.newInstance(it).show(manager, null)
                binding?.l?.isEnabled = true
                dismiss()
            }
        }

        // Any message on this stream re-enables submit, so the user can retry after a failed
        // report.
        viewModel.reportError.observe(this) {
            binding?.l?.isEnabled = true
            context?.showShortToast(it)
        }
    }

    /**
     * Submits the report with phone and email information
     */
    private fun submitReport(viewBinding: h, view: View) {
        if (!validateInput()) return

        viewModel.reportComment(
            commentId = commentId ?: "",
            commentText = commentText ?: "",
            mediaId = mediaId,
            phone = "${viewBinding.h?.text?.toString()?.let { toRequestFormat(it) }}${c.c(viewBinding.e.text?.toString())}",
            email = viewBinding.d.text.toString()
        )

        // Submit stays disabled until reportResult or reportError re-enables it, so repeated taps
        // cannot send duplicate reports.
        viewBinding.l.isEnabled = false
    }

    /**
     * Handles close button click
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Handles back button click
     */
    private fun onBackClicked(view: View) {
        dismiss()
    }

    /**
     * Shows country code picker dialog
     */
    private fun showCountryCodePicker(viewBinding: h, view: View) {
        val countryCodeBottomSheetFragment = CountryCodeBottomSheetFragment { code ->
            viewBinding.h.text = "+${code.code?.let { toDisplayFormat(it) }}"
        }
        countryCodeBottomSheetFragment.show(childFragmentManager, countryCodeBottomSheetFragment.tag)
    }

    private fun hideOptionalViews() {
        if (com.microsoft.clarity.ui.c.d()) {
            binding?.let {
                it.i.isVisible = false
                it.g.isVisible = false
            }
        }

    }

    /**
     * Validates input and shows error messages if needed
     */
    private fun validateInput(): Boolean {
        binding?.let {
            // Check comment ID and text
            if (commentId.isNullOrEmpty() && commentText.isNullOrEmpty()) {
                return false
            }

            // Check phone number
            val phone = it.e?.text?.toString()
            // The same ui.c.d() flag that hides i and g also lets any phone value pass; b.d(phone)
            // is consulted only when the flag is false.
            val isValidPhone = b.d(phone) || com.microsoft.clarity.ui.c.d()
            if (!isValidPhone) {
                context?.let { ctx ->
                    ctx.showShortToast(ctx.getString(com.microsoft.clarity.tk.h.q3))
                }
                return false
            }

            // Check email
            val email = it.d?.text?.toString()
            // Only an empty email is rejected; the format is not checked here.
            if (email?.isEmpty() == true) {
                context?.let { ctx ->
                    ctx.showShortToast(ctx.getString(com.microsoft.clarity.tk.h.h0))
                }
                return false
            }
        }
        return true
    }


}
