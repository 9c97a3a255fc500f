/*
 * A bottom sheet that collects contact details and submits a report on a comment through
 * CommentViewModel. newInstance packs the comment id, text and media id into the arguments, and
 * onCreate reads them back into fields. fillUserData prefills e, h and d from the stored user
 * data. A click on l validates the input, calls reportComment and disables l until reportResult or
 * reportError arrives. A result opens ReportSuccessKidsBottomSheetFragment in the parent
 * fragment's child manager and dismisses this sheet, while an error re-enables l and passes the
 * message to c.
 */
package com.lanlania.garlador.mobile.appcomment.kids

import android.os.Bundle
import android.view.View
import com.microsoft.clarity.et.c
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.kids.dialogs.ReportSuccessKidsBottomSheetFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.toDisplayFormat
import com.lanlania.garlador.utils.extension.toRequestFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {
        private const val ARG_COMMENT_ID = "comment_id"
        private const val ARG_COMMENT_TEXT = "comment_text"
        private const val ARG_COMMENT_MEDIA_ID = "comment_media_id"

        /**
         * Passing values through the arguments Bundle, not the constructor, lets the fragment
         * rebuild them after it is recreated.
         */
        fun newInstance(commentId: String, commentText: String, mediaId: Long) =
            ReportBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMMENT_ID, commentId)
                    putString(ARG_COMMENT_TEXT, commentText)
                    putLong(ARG_COMMENT_MEDIA_ID, mediaId)
                }
            }
    }

    private val viewModel: CommentViewModel by viewModel()
    private var binding: com.microsoft.clarity.vm.i? = null

    //parameters
    private var commentId: String? = null
    private var commentText: String? = null
    /**
     * Stays 0 when there are no arguments, and getLong also returns 0 when the key is absent.
     */
    private var mediaId = 0L

    override fun setDialogStyle() {
        super.setDialogStyle()
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.j)
    }

    override fun getBackgroundColorRes(): Int? = com.microsoft.clarity.tm.b.g

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            commentId = getString(ARG_COMMENT_ID)
            commentText = getString(ARG_COMMENT_TEXT)
            mediaId = getLong(ARG_COMMENT_MEDIA_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is assigned before super.onViewCreated, so any hook the base class runs from
        // there already sees it.
        binding = com.microsoft.clarity.vm.i.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun hideUnavailableViews() {
        // When this condition holds, i and g are hidden, and validateInput skips its check on e's
        // text.
        if (com.microsoft.clarity.ui.d())
            binding?.apply {
                i?.visibility = View.GONE
                g?.visibility = View.GONE
            }
    }

    override fun setupViews() {
        hideUnavailableViews()
    }

    override fun clickListeners() {
        binding?.apply {
            l.setOnClickListener { submitReport(this) }
            b.setOnClickListener { dismiss() }
            c.setOnClickListener { dismiss() }
            h.setOnClickListener {
                (activity as? com.microsoft.clarity.xk.b)?.run {
                    h(childFragmentManager) {
                        // The picker callback shows the chosen code as "+" followed by its display
                        // form.
                        this@apply.h.text = "+${it.code?.toDisplayFormat()}"
                    }
                }
            }
        }
    }

    private fun submitReport(binding: com.microsoft.clarity.vm.i) {
        if (validateInput()) {
            viewModel.reportComment(
                commentId.orEmpty(),
                commentText.orEmpty(),
                mediaId,
                binding.h.text?.toString()?.toRequestFormat() + com.microsoft.clarity.us.c.c(binding.e.text?.toString()),
                binding.d.text.toString()
            )
            // Disabling l blocks repeat submissions, and both observers turn it back on.
            binding.l.isEnabled = false
        }
    }

    private fun validateInput(): Boolean {
        val binding = binding ?: return true
        // Only one of id or text needs to be present for the check to pass.
        if (commentId.isNullOrEmpty() && commentText.isNullOrEmpty()) {
            return false
        }
        if (!com.microsoft.clarity.us.b.d(binding.e?.text?.toString()) && !com.microsoft.clarity.ui.d()) {
            context?.run {
                c(getString(com.microsoft.clarity.tk.h.q3))
            }
            return false
        }
        // Only text that is present and empty fails here, so a null view or null text passes.
        if (binding.d?.text?.toString()?.isEmpty() == true) {
            context?.run {
                c(getString(com.microsoft.clarity.tk.h.h0))
            }
            return false
        }
        return true
    }

    override fun fillUserData() {
        binding?.run {
            // The stored phone is split between two views: c.b fills e, and c.a fills h only when
            // it returns non-null.
            UserDataKeeper.getUserData()?.registrationPhone?.let {
                e.setText(com.microsoft.clarity.us.c.b(it))
                com.microsoft.clarity.us.c.a(it)?.run {
                    h.text = toDisplayFormat()
                }
            }
            UserDataKeeper.getUserData()?.email?.let {
                d.setText(it)
            }
        }
    }

    override fun subscribeViews() {
        viewModel.reportResult.observe(this) {
            // Without a parent fragment the block is skipped, so this sheet stays open and l stays
            // disabled.
            parentFragment
                ?.childFragmentManager
                ?.let { fm ->
                    ReportSuccessKidsBottomSheetFragment.newInstance(it)
                        .show(fm, null)
                    binding?.l?.isEnabled = true
                    dismiss()
                }
        }
        // Each error re-enables l so the user can try again.
        viewModel.reportError.observe(this) {
            binding?.l?.isEnabled = true
            context?.run {
                c(it)
            }
        }
    }

}
