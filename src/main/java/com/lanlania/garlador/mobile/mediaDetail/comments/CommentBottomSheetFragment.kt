/*
 * A bottom sheet where the user types a comment, can mark it as anonymous, and passes it to the
 * DetailViewModel shared with the screen two fragment levels up. The dialog opens fully expanded
 * with the text field focused. The submit button is shown only while the field has text. The
 * anonymous toggle keeps a boolean and an int flag (0 or 1) in step, and the int is sent with the
 * text on submit. Submitting hides the keyboard, sends the comment only if the text is non-empty,
 * and always dismisses the sheet.
 */
package com.lanlania.garlador.mobile.mediaDetail.comments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanlania.garlador.common.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runWithContext
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mediaDetail.DetailViewModel
import kotlinx.android.synthetic.main.fragment_comment_bottom_sheet.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Comment bottom sheet fragment for submitting comments
 */
class CommentBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Resolved from the parent's parent so it is the same instance DetailCommentsFragment and its
     * host use. The sheet must be shown from a child fragment manager two levels down, or the
     * non-null assertion throws.
     */
    private val viewModel: DetailViewModel by sharedViewModel(from = { parentFragment?.parentFragment!! })

    /**
     * Checked state of the anonymous toggle, flipped only by toggleAnonymous.
     */
    private var anonymousChecked = false

    /**
     * Mirrors anonymousChecked as 1 (checked) or 0 (unchecked). This int, not the boolean, is what
     * submitComment receives.
     */
    private var anonymousValue: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why this runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Expand bottom sheet when dialog shows
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialog, dialogInterface)
        }

        return dialog
    }

    /**
     * Expands the bottom sheet to full height
     */
    private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        // Runs from the show listener. Setting STATE_EXPANDED skips the collapsed peek height, so
        // the whole form is visible at once.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_comment_bottom_sheet
    }

    override fun initData() {
        // No initial data to load
    }

    override fun initViews() {
        // Focuses the input so typing can start as soon as the sheet opens.
        commentEdt.requestFocus()
    }

    override fun setupObservers() {
        // Setup click listeners
        closeIcon.setOnClickListener(::onCloseClick)
        anonymousText.setOnClickListener(::onAnonymousTextClick)
        anonymousIcon.setOnClickListener(::onAnonymousIconClick)
        submitButton.setOnClickListener(::onSubmitClick)

        // Setup text change listener for submit button visibility
        commentEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reads the field's text rather than the s parameter. INVISIBLE keeps the button's
            // space, so the row does not shift as text appears or disappears.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (commentEdt.text.isNotEmpty()) {
                    submitButton.visibility = View.VISIBLE
                } else {
                    submitButton.visibility = View.INVISIBLE
                }
            }
        })
    }

    override fun setupListeners() {
        // Listeners setup in setupObservers
    }

    /**
     * Handles close icon click
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Handles anonymous text click
     */
    private fun onAnonymousTextClick(v: View) {
        toggleAnonymous()
    }

    /**
     * Handles anonymous icon click
     */
    private fun onAnonymousIconClick(v: View) {
        toggleAnonymous()
    }

    /**
     * Handles submit button click
     */
    private fun onSubmitClick(v: View) {
        // The keyboard is hidden before the sheet goes away. When the text is empty nothing is
        // sent, but the sheet still dismisses.
        activity?.hideKeyboard()
        if (commentEdt.text.isNotEmpty()) {
            context?.runWithContext {
                viewModel.submitComment(commentEdt.text.toString(), anonymousValue)
            }
        }
        dismiss()
    }

    /**
     * Toggles anonymous checkbox state
     */
    private fun toggleAnonymous() {
        // Example: from unchecked, the first tap sets the value to 1 and shows the check icon, and
        // a second tap returns it to 0 and clears the image. The background and icon are swapped
        // only on API 21 and above; below that only the state changes.
        if (anonymousChecked) {
            anonymousValue = 0
            anonymousChecked = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                anonymousIcon.background = context?.getDrawable(R.drawable.button_border_gray)
                anonymousIcon.setImageDrawable(null)
            }
        } else {
            anonymousValue = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                anonymousIcon.background = context?.getDrawable(R.drawable.button_background_blue_press_gray)
                anonymousIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_check))
            }
            anonymousChecked = true
        }
    }

    companion object {
        /**
         * Shared factory for creating CommentBottomSheetFragment instances.
         */
        val FACTORY = Factory()
    }

    /**
     * Factory class for creating CommentBottomSheetFragment instances.
     */
    class Factory {
        /**
         * Gives the fragment an empty arguments bundle.
         */
        fun create(): CommentBottomSheetFragment {
            return CommentBottomSheetFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
