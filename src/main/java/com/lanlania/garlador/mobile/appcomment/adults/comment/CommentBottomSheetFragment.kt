/*
 * A bottom sheet where the user types a comment, flips a two-state toggle and submits through the
 * view model shared with the host. The binding is assigned in onViewCreated before the base call,
 * so any base hook run from there can use it. The dialog forces its sheet fully open when shown.
 * Submitting sends the text with selectedState only if the field is non-empty, then dismisses
 * either way, while a text watcher shows the submit button only when there is text.
 */
package com.lanlania.garlador.mobile.appcomment.adults.comment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.vm.d
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * comment bottom sheet fragment
 */
internal class CommentBottomSheetFragment: BaseBottomSheetFragment() {

    companion object {
        fun newInstance(): CommentBottomSheetFragment {
            return CommentBottomSheetFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Null until onViewCreated, and every use goes through ?.let, so calls made before then do
     * nothing.
     */
    private var binding: d? = null
    /**
     * Mirrors isSelected as 0 or 1, and this number is what sendComment receives as the state.
     */
    private var selectedState = 0
    private var isSelected = false
    private val viewModel: CommentViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = d.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun requestInitialFocus() {
        binding?.let {
            it.c.requestFocus()
        }
    }

    //region Click Listeners
    private fun onBackClicked(view: View) {
        dismiss()
    }

    /**
     * Both the toggle row and its icon call this, so either one flips the state and swaps the
     * icon's background and check image together.
     */
    private fun toggleSelection() {
        binding?.let { binding ->
            if (isSelected) {
                // Deselect
                selectedState = 0
                isSelected = false
                binding.g.background = context?.getDrawable(com.microsoft.clarity.tk.c.n)
                binding.g.setImageDrawable(null)
            } else {
                // Select
                selectedState = 1
                binding.g.background = context?.getDrawable(com.microsoft.clarity.tk.c.j)
                binding.g.setImageDrawable(context?.getDrawable(com.microsoft.clarity.tk.c.A))
                isSelected = true
            }
        }
    }

    private fun onToggleClicked(view: View) {
        toggleSelection()
    }

    private fun onToggleIconClicked(view: View) {
        toggleSelection()
    }

    // submit button click handler
    private fun onSubmitClicked(binding: d, view: View) {
        activity?.let { activity ->
            com.microsoft.clarity.et.a.a(activity)
        }
        // An empty field skips the send but still falls through to dismiss. The send only runs
        // inside the callback that g.a receives.
        if (binding.c.text.isNotEmpty()) {
            context?.let {
                com.microsoft.clarity.et.g.a(it) {
                    viewModel.sendComment(
                        text = binding.c.text.toString(),
                        state = selectedState
                    )
                }
            }
        }
        dismiss()
    }
    //endregion

    //region Dialog Setup
    private fun onDialogShow(dialog: Dialog, di: DialogInterface) {
        // The sheet container is found by resource id and cast to FrameLayout. Setting
        // STATE_EXPANDED here makes the sheet open at full height instead of its peek height.
        val bottomSheet: View = dialog.findViewById(com.microsoft.clarity.id.f.e)
        val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    //endregion

    override fun layoutResId(): Int? = com.microsoft.clarity.tm.b.b

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate because it must be set before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.c)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { di ->
                onDialogShow(this, di)
            }
        }
    }

    override fun onAfterInit() {}
    override fun setupViews() {}

    override fun setupClickListeners() {
        binding?.let {
            it.b.setOnClickListener(::onBackClicked)
            it.h.setOnClickListener(::onToggleClicked)
            it.g.setOnClickListener(::onToggleIconClicked)
            it.f.setOnClickListener { view ->
                onSubmitClicked(it, view)
            }
            // The watcher holds the same binding, so it can toggle the submit button from any text
            // change.
            it.c.addTextChangedListener(ClearButtonTextWatcher(it))
        }
    }

    private class ClearButtonTextWatcher(private val binding: d): TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Reads the field through the binding rather than s. INVISIBLE, unlike GONE, keeps the
         * button's layout space, so the sheet does not reflow while typing.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = binding.c.text
            if (text.isNotEmpty()) {
                binding.f.visibility = View.VISIBLE
            } else {
                binding.f.visibility = View.INVISIBLE
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
